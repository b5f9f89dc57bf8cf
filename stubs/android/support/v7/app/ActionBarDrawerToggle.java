/*
 * Stand-in for the Android support library's ActionBarDrawerToggle, in the renamed form that the
 * app calls: the toolbar's navigation button opens and closes the drawer, and the indicator c
 * follows the drawer's position.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** The toolbar's side. */
    public final ToolbarSide a;
    public final DrawerLayout b_3;
    /** The indicator. */
    public final Indicator c = new Indicator();
    /** Indicator enabled. */
    public boolean d = true;
    /** Open and close descriptions (string resources; none given). */
    public int e, f;
    /** Warned once that the navigation button is hidden. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new ToolbarSide(toolbar);
        b_3 = drawerLayout;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.setOpen(!drawerLayout.b());
            }
        });
    }

    @Override
    public void a(View drawerView) {
        c.a(1f);
    }

    @Override
    public void b(View drawerView) {
        c.a(0f);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        c.a(slideOffset);
    }

    /** The navigation icon: a plain bar that fades as the drawer opens. */
    public static final class Indicator extends ColorDrawable {
        Indicator() {
            super(Color.WHITE);
        }

        /** Sets its position, 0 closed to 1 open. */
        public void a(float position) {
            setAlpha((int) (255 - 127 * position));
        }
    }

    public static final class ToolbarSide {
        private final Toolbar toolbar;

        ToolbarSide(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button shows: a toolbar always has one. */
        public boolean c() {
            return true;
        }

        /** Sets the navigation icon and its description. */
        public void a(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }
}
