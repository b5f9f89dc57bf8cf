/*
 * Brings the fragment's drawer toggle in line with its drawer layout when run. The slider is set
 * fully open or fully closed to match the start drawer, and while the drawer indicator is enabled
 * the slider becomes the up indicator with a matching description. It reads and writes the
 * toggle's fields directly.
 */
package com.syralio.free.activity;

import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;

final class DrawerSyncTask implements Runnable {
	final MenuFragment fragment;
	DrawerSyncTask(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ActionBarDrawerToggle drawerToggle = fragment.drawerToggle;
		// Only the two end positions are set here; no slide offset in between is used.
		if (drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START)) {
			drawerToggle.mSlider.setPosition(1.0f);
		} else {
			drawerToggle.mSlider.setPosition(0.0f);
		}
		if (drawerToggle.mDrawerIndicatorEnabled) {
			// Sets the indicator and its description to match the drawer's open state
			int contentDescription = drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
			if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
				Log.w("ActionBarDrawerToggle",
						"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
				// This warning is logged at most once per toggle.
				drawerToggle.mWarnedForDisplayHomeAsUp = true;
			}
			drawerToggle.mActivityImpl.setActionBarUpIndicator(drawerToggle.mSlider, contentDescription);
		}
	}
}
