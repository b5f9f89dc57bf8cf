/*
 * Stand-in for the mobile ads service's InterstitialAd. No ad server exists here: a load serves no
 * ad and says so through onAdFailedToLoad, so nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no fill, and never throws when no ad unit ID was set, unlike the service.
     */
    public void loadAd(AdRequest request) {
        noFill(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad, once one is loaded. */
    public void show() {
    }

    /** Tells the listener, on the main thread as the service does, that no ad was served. */
    static void noFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
