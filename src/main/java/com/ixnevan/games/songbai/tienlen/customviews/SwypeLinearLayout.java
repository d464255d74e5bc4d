/*
 * A LinearLayout that watches touches on their way to its children and measures the horizontal
 * travel between press and release, in raw screen coordinates. A press records the start point. A
 * release or cancel compares the X travel with a threshold read from a dimension resource. The
 * layout takes over the gesture only when the travel exceeds the threshold and a swipe listener is
 * present; otherwise the default interception decides.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

public class SwypeLinearLayout extends LinearLayout {
	/**
	 * The value -1 marks that no press has been recorded. Release handling is skipped while either
	 * coordinate is -1, and both are reset to -1 once a release is handled.
	 */
	private float downX = -1, downY = -1;
	private final int swipeThreshold = this.getResources().getDimensionPixelOffset(R.dimen.dimen192);
	private SendCardAnimationListener swipeListener;

	public SwypeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwypeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwypeLinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downX != -1 && downY != -1) {
				float upX = ev.getRawX();
				float upY = ev.getRawY();

				float diffX = downX - upX;
				float diffY = downY;

				downX = -1;
				downY = -1;

				// diffX is start minus end, so a finger moving right gives a negative value. For
				// example, down at 100 and up at 400 gives -300, which counts as left to right if
				// 300 exceeds the threshold.
				if (Math.abs(diffX) > this.swipeThreshold) {
					// Left-to-right swipe action.
					if (diffX < 0) {
						Logger.logDebug("SwypeLinearLayout", "Swipe Left to Right");
						if (this.swipeListener != null) {
							return true;
						}
					}
					// Right-to-left swipe action.
					else if (diffX > 0) {
						Logger.logDebug("SwypeLinearLayout", "Swipe Right to Left");
						if (this.swipeListener != null) {
							return true;
						}
					}
				}

				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
