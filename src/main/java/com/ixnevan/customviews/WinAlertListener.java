/*
 * Animation callback that acts only at the end, hiding the seat's win alert view.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the seat's win alert once its fade-out has ended.
 */
final class WinAlertListener implements Animation.AnimationListener {
	final SeatGeneral seat;

	WinAlertListener(SeatGeneral seat) {
		this.seat = seat;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// GONE also frees the alert's layout space once it has faded.
		seat.winAlertView.setVisibility(View.GONE);
	}
}
