package com.ixnevan.games.songbac.sicbo.customviews;

/**
 * Posted runnable that only delegates to the label's hide method.
 */
final class UpdateHistoryRunnable implements Runnable {

	final HistoryLabel label;

	UpdateHistoryRunnable(HistoryLabel label) {
		this.label = label;
	}

	@Override
	public final void run() {
		label.hide();
	}
}
