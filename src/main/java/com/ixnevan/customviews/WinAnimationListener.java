/*
 * Animation callback that sets the winner view VISIBLE at both start and end.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the winner image shown once its fade-in has ended.
 */
final class WinAnimationListener implements Animation.AnimationListener {
	final GameAlertWin alert;

	WinAnimationListener(GameAlertWin alert) {
		this.alert = alert;
	}

	public final void onAnimationStart(Animation animation) {
		// Showing it at the start makes the first frame visible even if the view was hidden
		// before.
		alert.winnerView.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// Setting VISIBLE again at the end keeps the image on screen after the animation ends.
		alert.winnerView.setVisibility(View.VISIBLE);
	}
}
