/*
 * When the show animation ends, makes the history label visible and then calls its listener's
 * onDismiss, if one is set. Start and repeat do nothing.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;
import android.view.animation.Animation;

final class ShowHistoryListener implements Animation.AnimationListener {

	final HistoryLabel label;

	ShowHistoryListener(HistoryLabel label) {
		this.label = label;
	}

	public final void onAnimationEnd(Animation animation) {
		label.setVisibility(View.VISIBLE);
		if (label.listener != null) {
			label.listener.onDismiss();
		}
	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationStart(Animation animation) {

	}

}
