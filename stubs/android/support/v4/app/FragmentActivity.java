/*
 * Stand-in for the Android support library's FragmentActivity. It takes the <fragment> tags of its
 * layouts and hands the rest to the framework Activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final FragmentManager fragments = new FragmentManager(this);

    public final void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        try {
            // Only android:name names the class; the support library also accepts a class
            // attribute, and a tag when there is no id.
            Fragment fragment = (Fragment) Class.forName(attrs.getAttributeValue(ANDROID, "name")).getDeclaredConstructor().newInstance();
            int id = attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID);
            View view = fragment.create(this, (ViewGroup) parent);
            view.setId(id);
            fragments.byId.put(id, fragment);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
