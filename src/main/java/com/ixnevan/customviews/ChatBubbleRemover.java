/*
 * Runs from the post in ChatBubbleListener. The animation is cleared first, and then the bubble is
 * detached from the seat.
 */
package com.ixnevan.customviews;

import android.widget.TextView;

/**
 * Takes a faded chat bubble off its seat.
 */
final class ChatBubbleRemover implements Runnable {
	final SeatGeneral seat;
	final TextView messageView;

	ChatBubbleRemover(SeatGeneral seat, TextView messageView) {
		this.seat = seat;
		this.messageView = messageView;
	}

	public final void run() {
		messageView.clearAnimation();
		seat.removeView(messageView);
	}
}
