/*
 * Animation listener for a TienlenSeat's cardHideGroup: when a fade ends it starts
 * seat.fadeOutAnimation, and CardSendListener starts fadeInAnimation.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.animation.Animation;

/**
 * Keeps the waiting fade of the hidden cards going: when one fade ends, the other one starts,
 * unless the seat is locked.
 */
final class SendCardListener implements Animation.AnimationListener {
	final TienlenSeat seat;

	SendCardListener(final TienlenSeat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only when a fade ends, so locking takes effect after the running fade
		// finishes.
		if (!seat.locked)
			seat.cardHideGroup.startAnimation(seat.fadeOutAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
