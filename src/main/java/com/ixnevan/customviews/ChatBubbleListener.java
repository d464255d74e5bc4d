/*
 * Attached to a bubble's fade animation; only onAnimationEnd acts.
 */
package com.ixnevan.customviews;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Removes a chat bubble from its seat once the bubble has faded out. The removal is posted, since
 * a view cannot be removed from inside its own animation callback.
 */
final class ChatBubbleListener implements Animation.AnimationListener {
	final SeatGeneral seat;
	final TextView messageView;

	ChatBubbleListener(SeatGeneral seat, TextView messageView) {
		this.seat = seat;
		this.messageView = messageView;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// Posting through the seat's handler means the removal runs on a later pass of the loop,
		// after the animation callback has returned.
		seat.handler.post(new ChatBubbleRemover(seat, messageView));
	}
}
