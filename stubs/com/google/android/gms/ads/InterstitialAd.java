/*
 * Stand-in for the mobile ads service's InterstitialAd. No ad service runs here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd extends f {
    public InterstitialAd(Context context) {
    }
}
