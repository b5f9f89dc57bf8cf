/*
 * Stand-in for the mobile ads service's banner view. No ad server exists here: every load serves no
 * ad and says so through onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no fill, and never checks that the size and ad unit ID were set.
     */
    public void loadAd(AdRequest request) {
        InterstitialAd.noFill(listener);
    }

    public void destroy() {
        listener = null;
    }
}
