/*
 * Stand-in for the Android support library's ActionBarDrawerToggle: the toolbar's navigation button
 * opens and closes the drawer, and the indicator mSlider follows the drawer's position.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final ToolbarCompatDelegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final Indicator mSlider = new Indicator();
    public boolean mDrawerIndicatorEnabled = true;
    /** Open and close descriptions (string resources; none given). */
    public int mOpenDrawerContentDescRes, mCloseDrawerContentDescRes;
    /** Warned once that the navigation button is hidden. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawerLayout, Toolbar toolbar) {
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        mDrawerLayout = drawerLayout;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles even when mDrawerIndicatorEnabled is false; the support library then
                // passes the click to its toolbar listener instead.
                drawerLayout.setOpen(!drawerLayout.isDrawerOpen(Gravity.START));
            }
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mSlider.setPosition(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mSlider.setPosition(0f);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        mSlider.setPosition(slideOffset);
    }

    /** The navigation icon: a plain bar that fades as the drawer opens. */
    public static final class Indicator extends ColorDrawable {
        Indicator() {
            super(Color.WHITE);
        }

        /** Sets its position, 0 closed to 1 open. */
        public void setPosition(float position) {
            // Alpha fades from 255 to 128, where the support library's arrow drawable turns bars
            // into an arrow.
            setAlpha((int) (255 - 127 * position));
        }
    }

    public static final class ToolbarCompatDelegate {
        private final Toolbar toolbar;

        ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button shows: a toolbar always has one. */
        public boolean isNavigationVisible() {
            return true;
        }

        /** Sets the navigation icon and its description. */
        public void setActionBarUpIndicator(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }
}
