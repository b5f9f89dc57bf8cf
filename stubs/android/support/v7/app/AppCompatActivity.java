/*
 * Stand-in for the Android support library's AppCompatActivity, in the renamed form that the app
 * calls: e() gives the delegate that puts a Toolbar in the action bar's place.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public final AppCompatDelegate e() {
        return delegate;
    }
}
