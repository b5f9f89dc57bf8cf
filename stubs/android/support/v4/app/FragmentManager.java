/*
 * Stand-in for the Android support library's fragment manager and its transaction.
 */
package android.support.v4.app;

import android.util.SparseArray;
import android.view.ViewGroup;

public final class FragmentManager {
    final SparseArray<Fragment> byId = new SparseArray<>();
    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int id) {
        return byId.get(id);
    }

    public Transaction beginTransaction() {
        return new Transaction();
    }

    public final class Transaction {
        private int containerId;
        private Fragment fragment;

        /** Adds the fragment to the container view with that id. */
        public Transaction add(int containerId, Fragment fragment) {
            this.containerId = containerId;
            this.fragment = fragment;
            return this;
        }

        /**
         * Runs at once and returns 0; the support library schedules the commit for later and
         * returns -1 without a back stack.
         */
        public int commit() {
            ViewGroup container = (ViewGroup) activity.findViewById(containerId);
            container.addView(fragment.create(activity, container));
            byId.put(containerId, fragment);
            return 0;
        }
    }
}
