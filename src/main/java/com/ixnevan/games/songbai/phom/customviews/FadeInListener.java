/*
 * Animation listener for a PhomSeat's discard row: when a fade ends it starts
 * seat.fadeOutAnimation on discardCards, and FadeOutListener starts the other fade.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.animation.Animation;

/**
 * Keeps the waiting fade of the discard row going: when the fade back to 1.0 ends, the fade to 0.3 starts, unless the seat is locked.
 */
final class FadeInListener implements Animation.AnimationListener {
	final PhomSeat seat;

	FadeInListener(final PhomSeat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only when a fade ends, so locking stops the loop after the running fade
		// finishes.
		if (!seat.locked)
			seat.discardCards.startAnimation(seat.fadeOutAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
