/*
 * Stand-in for the mobile ads service's AdSize. No ad service runs here.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
