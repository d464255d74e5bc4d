/*
 * When an animation ends, restarts the seat's fadeInAnimation on hideGroup unless the seat is
 * locked, so the seat's two fades keep alternating until it is locked.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

final class FadeInEndListener implements Animation.AnimationListener {

	final LiengSeat seat;
	
	FadeInEndListener(final LiengSeat set) {
		seat = set;
	}

	public final void onAnimationEnd(Animation animation) {
		if (!seat.locked)
			seat.hideGroup.startAnimation(seat.fadeInAnimation);
	}

	public final void onAnimationRepeat(Animation animation1) {
	}

	public final void onAnimationStart(Animation animation1) {
	}
}
