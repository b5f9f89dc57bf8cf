/*
 * Stand-in for the Android support library's Fragment, in the renamed form that the app calls.
 * Only the members the app uses; FragmentActivity and FragmentManager create and attach it.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;

    /** Creation. */
    public void a(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity f() {
        return activity;
    }

    /** Attaches the fragment to its activity, creates it and returns its view. */
    final View create(FragmentActivity host, ViewGroup container) {
        activity = host;
        a((Bundle) null);
        return a(host.getLayoutInflater(), container);
    }
}
