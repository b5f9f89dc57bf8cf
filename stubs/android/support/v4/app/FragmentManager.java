/*
 * Stand-in for the Android support library's fragment manager and its transaction, in the renamed
 * form that the app calls: a(int) finds a fragment by id, a() begins a transaction.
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

    public Fragment a(int id) {
        return byId.get(id);
    }

    public Transaction a() {
        return new Transaction();
    }

    public final class Transaction {
        private int containerId;
        private Fragment fragment;

        /** Adds the fragment to the container view with that id. */
        public Transaction a(int containerId, Fragment fragment) {
            this.containerId = containerId;
            this.fragment = fragment;
            return this;
        }

        /** Commits. */
        public int a() {
            ViewGroup container = (ViewGroup) activity.findViewById(containerId);
            container.addView(fragment.create(activity, container));
            byId.put(containerId, fragment);
            return 0;
        }
    }
}
