/*
 * Stand-in for the Android support library's AppCompatDelegate; the framework's
 * Activity.setActionBar does the work.
 */
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public final class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null, unlike the support library when there is no bar.
        return new ActionBar(activity.getActionBar());
    }
}
