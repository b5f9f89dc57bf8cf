/*
 * Stand-in for the mobile ads service's AdListener, in the renamed form that the app calls. No ad
 * service runs here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** An ad loaded. */
    public void a() {
    }
}
