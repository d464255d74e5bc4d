/*
 * Packs invalidate into a Runnable so a ProgressView redraw can be posted to a handler or view
 * queue.
 */
package com.ixnevan.customviews;

/**
 * Redraws a ProgressView.
 */
final class InvalidateRunnable implements Runnable {
	final ProgressView view;

	InvalidateRunnable(ProgressView view) {
		this.view = view;
	}

	public final void run() {
		view.invalidate();
	}
}
