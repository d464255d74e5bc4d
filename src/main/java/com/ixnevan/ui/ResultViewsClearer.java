/*
 * UI-thread task that removes every child view from the activity's result layout.
 */
package com.ixnevan.ui;

final class ResultViewsClearer implements Runnable {
	final LocationDenyActivity activity;

	ResultViewsClearer(LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.resultLayout.removeAllViews();
	}
}
