/*
 * Animation listener for a PhomSeat's discard row: when a fade ends it starts seat.fadeInAnimation
 * on discardCards, and FadeInListener starts the other fade.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.animation.Animation;

/**
 * Keeps the waiting fade of the discard row going: when the fade to 0.3 ends, the fade back starts, unless the seat is locked.
 */
final class FadeOutListener implements Animation.AnimationListener {
	final PhomSeat seat;

	FadeOutListener(final PhomSeat seat) {
		this.seat = seat;
	}

	public final void onAnimationEnd(Animation animation) {
		// locked is read only when a fade ends, so locking stops the loop after the running fade
		// finishes.
		if (!seat.locked)
			seat.discardCards.startAnimation(seat.fadeInAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
