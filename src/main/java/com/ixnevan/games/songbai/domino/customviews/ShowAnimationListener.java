/*
 * Chains the hand fade: when the animation this listens to ends and the seat is not locked,
 * handLayout starts seat.fadeInAnimation.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.view.animation.Animation;

/**
 * When the 0.3 to 1.0 fade of the hand ends, starts the 1.0 to 0.3 fade unless the seat is locked.
 */
final class ShowAnimationListener implements Animation.AnimationListener {
	final Domino99Seat seat;

	ShowAnimationListener(final Domino99Seat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only at the end of a fade, so locking lets the running fade finish and
		// then stops the chain.
		if (!seat.locked)
			seat.handLayout.startAnimation(seat.fadeInAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
