/*
 * Posted for the moment the countdown ends; it only calls hide on the view.
 */
package com.ixnevan.customviews;

/**
 * Ends a ProgressView's countdown once its time is up.
 */
final class CompleteRunnable implements Runnable {
	final ProgressView view;

	CompleteRunnable(ProgressView view) {
		this.view = view;
	}

	public final void run() {
		view.hide();
	}
}
