/*
 * Stand-in for the mobile ads service's interstitial ad, in the renamed form that the app calls.
 * No ad server exists here: a load serves no ad and says so through onAdFailedToLoad, so nothing
 * is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class f {
    /** The loaded state. */
    public final State a = new State();
    private AdListener listener;

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        noFill(listener);
    }

    /** Shows the ad, once one is loaded. */
    public void a() {
    }

    /** Tells the listener, on the main thread as the service does, that no ad was served. */
    static void noFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(3);
            }
        });
    }

    public static final class State {
        /** Whether an ad is loaded. */
        public boolean a() {
            return false;
        }
    }
}
