/*
 * Slides a LinearLayout child in or out over 500 ms by animating its bottom margin; the direction
 * depends on the margin found at construction.
 */
package com.syralio.free.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class SlideAnimation extends Animation {
	private int startMargin;
	private int endMargin;
	private View view;
	private boolean wasVisible = false;
	private boolean finished = false;
	private LinearLayout.LayoutParams layoutParams;

	public SlideAnimation(final View view) {
		super();
		this.setDuration(500);
		this.view = view;
		layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		wasVisible = view.getVisibility() == View.VISIBLE;

		startMargin = layoutParams.bottomMargin;
		// Example: with height 120 and margin 0 the end is -120, and at time 0.5 the margin is 0 +
		// (int)(-120 × 0.5) = -60. A view that has not been laid out has height 0, so it does not
		// move.
		endMargin = startMargin == 0 ? 0 - view.getHeight() : 0;
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime,
			final Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			layoutParams.bottomMargin = startMargin
					+ (int) ((endMargin - startMargin) * interpolatedTime);
			view.requestLayout();
		} else {
			if (!finished) {
				layoutParams.bottomMargin = endMargin;
				view.requestLayout();

				// wasVisible was captured before the constructor forced VISIBLE, so a view that
				// started visible ends GONE.
				if (wasVisible) {
					view.setVisibility(View.GONE);
				}
				finished = true; // prevent the end step from running again
			}
		}
	}
}
