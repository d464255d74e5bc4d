/*
 * When a fade on the seat's cardHideGroup ends, this listener starts seat.fadeInAnimation on the
 * same group, so the fades keep looping.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;

/**
 * When the 0.3 to 1.0 fade of the seat's cards ends, starts the 1.0 to 0.3 fade unless the seat is locked.
 */
final class FadeInEndListener implements Animation.AnimationListener {
	final MauBinhSeat seat;

	FadeInEndListener(final MauBinhSeat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only when a fade ends, so locking the seat stops the loop after the
		// running fade finishes.
		if (!seat.locked)
			seat.cardHideGroup.startAnimation(seat.fadeInAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
