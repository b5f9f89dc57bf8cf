/*
 * Process-wide static state shared by the alarm receiver, the load service and the ad code;
 * release returns every field to its initial value.
 */
package com.syralio.free.utils;

import com.syralio.free.model.DetailDTO;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public final class AppState {
	public static AppAdvertising advertising = null;
	public static ArrayList<DetailDTO> details = null;
	public static int adCounter = 0;
	public static boolean adPending = false;
	public static InterstitialAd interstitial = null;

	/**
	 * Destroys the banner's AdView before dropping the reference; an exception there is printed
	 * and the reset continues.
	 */
	public static void release() {
		if (advertising != null) {
			try {
				if (advertising.adView != null) {
					advertising.adView.destroy();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			advertising = null;

		}
		if (details != null) {
			details.clear();
			details = null;
		}
		adPending = false;
		adCounter = 0;
		interstitial = null;
	}
}
