/*
 * UI-thread task that, like ResultViewsClearer, removes every child view from the activity's
 * result layout.
 */
package com.ixnevan.ui;

final class ResultViewsClearerAlt implements Runnable {
	final LocationDenyActivity activity;

	ResultViewsClearerAlt(LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.resultLayout.removeAllViews();
	}
}
