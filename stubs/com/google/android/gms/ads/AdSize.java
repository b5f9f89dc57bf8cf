/*
 * Stand-in for the mobile ads service's AdSize, in the renamed form that the app calls. No ad
 * service runs here.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The smart banner. */
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
