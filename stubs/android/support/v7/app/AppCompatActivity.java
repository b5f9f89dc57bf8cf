/*
 * Stand-in for the Android support library's AppCompatActivity: its delegate puts a Toolbar in the
 * action bar's place.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public final AppCompatDelegate getDelegate() {
        return delegate;
    }
}
