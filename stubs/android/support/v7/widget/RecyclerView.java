/*
 * Stand-in for the Android support library's RecyclerView, in the renamed form that the app calls:
 * a vertical list of the adapter's rows (a() the count, a(ViewGroup) makes a row holder, a(q, int)
 * binds it), laid out once a layout manager is set; the listeners in f see its touches.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public final ArrayList<h> f = new ArrayList<>();
    private a adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract static class a {
        /** Makes a row holder. */
        public abstract q a(ViewGroup parent);

        /** Binds a row. */
        public abstract void a(q holder, int position);

        /** The number of rows. */
        public abstract int a();
    }

    public abstract static class q {
        final View itemView;

        public q(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    /** Sees the touches. */
    public interface h {
        boolean a(RecyclerView recyclerView, MotionEvent event);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) return;
        for (int i = 0; i < adapter.a(); i++) {
            q holder = adapter.a(this);
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (h listener : f) listener.a(this, event);
        super.dispatchTouchEvent(event);
        return true;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) return child;
        }
        return null;
    }

    /** A row's position. */
    public static int c(View row) {
        return ((ViewGroup) row.getParent()).indexOfChild(row);
    }
}
