/*
 * A banner container that hosts one AdView at a time and hides itself until an ad arrives. Callers
 * set adUnitId and adsEnabled, then call loadAd. Each failed load, and each call made while ads
 * are disabled, schedules another loadAd one second later through a Handler bound to the
 * constructing thread. Failures count toward a limit but disabled checks do not, so a disabled
 * view keeps polling every second.
 */
package com.syralio.free.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppAdvertising extends LinearLayout {
	private final int maxRetries = 5;
	private final int retryDelayMs = 1000;
	private Handler handler = null;
	private Context context = null;
	private int retryCount = 0;
	// advertising values
	public String adUnitId = null;
	public boolean adsEnabled = false;
	AdView adView;

	public AppAdvertising(final Context context) {
		super(context);
		init(context);
	}

	public AppAdvertising(final Context context, final AttributeSet attribs) {
		super(context, attribs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AppAdvertising(final Context context, final AttributeSet attribs,
			final int defaultStyle) {
		super(context, attribs, defaultStyle);
		init(context);
	}

	private void init(final Context context) {
		try {
			if (handler == null)
				handler = new Handler();
			this.context = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final class RetryRunnable implements Runnable {
		private RetryRunnable() {
		}

		@Override
		public final void run() {
			try {
				loadAd();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Throws when init captured no context; otherwise it rebuilds the banner from scratch on every
	 * call.
	 */
	public final void loadAd() throws Exception {
		LinearLayout.LayoutParams params;

		if (context == null) {
			throw new Exception("error_no_advertising");
		}
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 17f);
		if (adsEnabled) {
			// Destroys and drops any earlier AdView, so the layout holds only the new banner.
			if (adView != null)
				adView.destroy();
			removeAllViews();
			// Below Gingerbread the layout is left empty and no retry is scheduled.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// The emulator is registered as a test device, so emulator runs receive test ads.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView = new AdView(context);
				adView.setLayoutParams(params);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(adUnitId);
				// The view stays hidden until onAdLoaded makes it visible; a failed load leaves it
				// hidden.
				this.setVisibility(GONE);
				adView.setAdListener(new AdListener() {

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						System.out.println("load fail");
						try {
							retryLoad();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						System.out.println("loaded");
						AppAdvertising.this.setVisibility(VISIBLE);
					}

				});
				adView.loadAd(adRequest);
				addView(adView);
			}
		} else {
			retryLoad();
		}
	}

	private void retryLoad() throws Exception {
		// retryCount runs from 0 to 5 while retries are being posted, so an enabled view gets six
		// delayed retries; the seventh failure hides it and posts nothing more.
		if (retryCount <= maxRetries) {
			handler.postDelayed(new RetryRunnable(), retryDelayMs);
			if (adsEnabled) {
				retryCount++;
			}
		} else {
			AppAdvertising.this.setVisibility(GONE);
		}
	}

}
