package com.ixnevan.games.songbai;

/**
 * Hides the center indicator of the card controller
 */
final class EnableHandTask implements Runnable {
	final RemiSeatEventListener owner;

	EnableHandTask(final RemiSeatEventListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reaches the activity through the owning task; nothing but the center indicator is
		// touched.
		owner.activity.cardController.setCenterIndicatorVisible(false);
	}
}
