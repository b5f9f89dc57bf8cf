/*
 * Stand-in for the Android support library's RecyclerView: a vertical list of the adapter's rows,
 * laid out once a layout manager is set; the listeners in mOnItemTouchListeners see its touches.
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
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    public void setAdapter(Adapter adapter) {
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
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is built and bound at once, always with view type 0; the support library
            // binds only visible rows.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A listener's true result is ignored and the children still get the event, unlike the
        // support library.
        for (OnItemTouchListener listener : mOnItemTouchListeners) listener.onInterceptTouchEvent(this, event);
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
    public int getChildPosition(View row) {
        return ((ViewGroup) row.getParent()).indexOfChild(row);
    }
}
