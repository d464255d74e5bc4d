/*
 * Runnable that passes the stored index to the updateCount method of the activity's card
 * controller.
 */
package com.ixnevan.games.songbai;

/**
 * Updates the card controller's count
 */
final class HighlightSeatTask implements Runnable {
	final RemiStandardActivity activity;
	final int index;


	HighlightSeatTask(final RemiStandardActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.cardController.updateCount(index);
	}
}
