/*
 * When an animation ends, starts the seat's fadeOutAnimation on hideGroup unless the seat is
 * locked; LiengSeat attaches this listener to fadeInAnimation, so the fades loop until locking
 * stops them.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

final class FadeOutEndListener implements Animation.AnimationListener {

	final LiengSeat seat;
	
	FadeOutEndListener(final LiengSeat set) {
		seat = set;
	}

	public final void onAnimationEnd(Animation animation1) {
		if (!seat.locked)
			seat.hideGroup.startAnimation(seat.fadeOutAnimation);
	}

	public final void onAnimationRepeat(Animation animation1) {
	}

	public final void onAnimationStart(Animation animation1) {
	}
}
