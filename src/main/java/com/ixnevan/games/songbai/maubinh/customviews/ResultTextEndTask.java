/*
 * Runnable that stops the money text's animation and removes that view from the listener's
 * controller.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

/**
 * The money text has faded out: it is removed from the controller.
 */
final class ResultTextEndTask implements Runnable {
	final ResultTextAnimListener listener;

	ResultTextEndTask(ResultTextAnimListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The finished animation is cleared before the view is taken out of the controller.
		listener.text.clearAnimation();
		listener.controller.removeView(listener.text);
	}
}
