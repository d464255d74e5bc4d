package com.ixnevan.games.songbai;

/**
 * Hides the center indicator of the card controller
 */
final class EnableHandTask implements Runnable {
	final UpdateResultGroupTask owner;

	EnableHandTask(final UpdateResultGroupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reaches the activity through the owning task; nothing but the center indicator is
		// touched.
		owner.activity.cardController.setCenterIndicatorVisible(false);
	}
}
