/*
 * Chains the hand fade: when the animation this listens to ends and the seat is not locked,
 * handLayout starts seat.fadeOutAnimation.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.view.animation.Animation;

/**
 * When the 1.0 to 0.3 fade of the hand ends, starts the 0.3 to 1.0 fade unless the seat is locked.
 */
final class HideAnimationListener implements Animation.AnimationListener {
	final Domino99Seat seat;

	HideAnimationListener(final Domino99Seat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only at the end of a fade, so locking lets the running fade finish and
		// stops the chain after it.
		if (!seat.locked)
			seat.handLayout.startAnimation(seat.fadeOutAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
