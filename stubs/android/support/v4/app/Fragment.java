/*
 * Stand-in for the Android support library's Fragment: only the members the app uses;
 * FragmentActivity and FragmentManager create and attach it.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    /** Attaches the fragment to its activity, creates it and returns its view. */
    final View create(FragmentActivity host, ViewGroup container) {
        activity = host;
        // Only onCreate and onCreateView run, unlike the support library, which also calls
        // onAttach, onStart and onResume.
        onCreate(null);
        return onCreateView(host.getLayoutInflater(), container, null);
    }
}
