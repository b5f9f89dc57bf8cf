package com.syralio.free.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;

/**
 * Syncs fragment.drawerToggle's indicator and content description with the drawer. drawerToggle
 * must be non-null when this runs.
 */
final class DrawerSyncTask implements Runnable {
	final MenuFragment fragment;
	DrawerSyncTask(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ActionBarDrawerToggle drawerToggle = fragment.drawerToggle;
		if (drawerToggle.b_3.b()) {
			drawerToggle.c.a(1.0f);
		} else {
			drawerToggle.c.a(0.0f);
		}
		if (drawerToggle.d) {
			// Sets the indicator and its description to match the drawer's open state
			Drawable slider = (Drawable) drawerToggle.c;
			int contentDescription = drawerToggle.b_3.b() ? drawerToggle.f : drawerToggle.e;
			if (!drawerToggle.h && !drawerToggle.a.c()) {
				Log.w("ActionBarDrawerToggle",
						"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
				// Setting h means this warning is logged at most once per toggle.
				drawerToggle.h = true;
			}
			drawerToggle.a.a(slider, contentDescription);
		}
	}
}
