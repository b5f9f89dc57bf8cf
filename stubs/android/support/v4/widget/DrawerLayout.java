/*
 * Stand-in for the Android support library's DrawerLayout: a layout with a content child and a
 * drawer child (the one with a layout_gravity), drawn over the content while open. mListener hears
 * it open, close and slide.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerListener mListener;
    private boolean open;

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);
    }

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(INVISIBLE);
    }

    /** Whether the drawer is open; there is one drawer, whatever the gravity. */
    public boolean isDrawerOpen(int drawerGravity) {
        // The gravity is ignored; the support library checks the drawer with that gravity and
        // gives false if there is none.
        return open;
    }

    /** Opens or closes the drawer and tells the listener. */
    public void setOpen(boolean open) {
        View drawer = drawer();
        this.open = open;
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (mListener == null) return;
        // The single slide and the callback come at once, with no animation frames in between.
        mListener.onDrawerSlide(drawer, open ? 1f : 0f);
        if (open) mListener.onDrawerOpened(drawer);
        else mListener.onDrawerClosed(drawer);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) return getChildAt(i);
        }
        throw new IllegalStateException("no drawer child with a layout_gravity");
    }
}
