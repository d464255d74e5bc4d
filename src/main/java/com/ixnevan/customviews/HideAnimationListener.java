/*
 * Animation callback that only acts at the end, triggering one final redraw of the ProgressView it
 * holds.
 */
package com.ixnevan.customviews;

import android.view.animation.Animation;

/**
 * Redraws a ProgressView once its fade-out has ended, so the stopped ring is cleared.
 */
final class HideAnimationListener implements Animation.AnimationListener {
	final ProgressView view;

	HideAnimationListener(ProgressView view) {
		this.view = view;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// The redraw happens only at the end; start and repeat do nothing.
		view.invalidate();
	}
}
