/*
 * Stand-in for the Android support library's AppCompatDelegate, in the renamed form that the app
 * calls; the framework's Activity.setActionBar does the work.
 */
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public final class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** The action bar. */
    public ActionBar a() {
        return new ActionBar(activity.getActionBar());
    }
}
