package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the history label as soon as its animation starts, and tells its listener when it ends.
 */
final class HideHistoryListener implements Animation.AnimationListener {

	final HistoryLabel label;

	HideHistoryListener(HistoryLabel label) {
		this.label = label;
	}

	public final void onAnimationEnd(Animation animation) {
		if (label.listener != null) {
			label.listener.onDismiss();
		}
	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationStart(Animation animation) {
		// GONE takes the label out of layout immediately, before the animation runs.
		label.setVisibility(View.GONE);
	}

}
