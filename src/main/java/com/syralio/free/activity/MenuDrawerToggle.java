/*
 * Extends the drawer toggle so that each time the drawer opens or closes, the hosting activity
 * rebuilds its options menu, and so that a second toolbar fades as the drawer slides over it.
 */
package com.syralio.free.activity;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

final class MenuDrawerToggle extends ActionBarDrawerToggle {
	final MenuFragment fragment;
	final Toolbar alphaToolbar;
	MenuDrawerToggle(MenuFragment fragment, Activity activity,
			DrawerLayout drawerLayout, Toolbar toolbar, Toolbar alphaToolbar) {
		super(activity, drawerLayout, toolbar);
		this.fragment = fragment;
		this.alphaToolbar = alphaToolbar;
	}

	@Override
	public void onDrawerOpened(View view) {
		super.onDrawerOpened(view);
		// Invalidating makes the activity rebuild its options menu for the new drawer state; the
		// close handler does the same.
		fragment.getActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		fragment.getActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		super.onDrawerSlide(drawerView, slideOffset);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Alpha runs from 1 when closed to 0.5 when fully open; at slideOffset 0.4 it is 1 -
			// 0.2 = 0.8. setAlpha is only called on Honeycomb and later.
			alphaToolbar.setAlpha(1 - slideOffset/2);
		}
	}
}
