/*
 * Stand-in for the Android support library's LinearLayoutManager: rows one under another.
 */
package android.support.v7.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
}
