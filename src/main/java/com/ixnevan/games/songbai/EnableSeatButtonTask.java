/*
 * Runnable that enables the discard button of the activity owned by its RemiSeatEventListener
 * host.
 */
package com.ixnevan.games.songbai;

/**
 * Task to enable the draw button
 */
final class EnableSeatButtonTask implements Runnable {
	final RemiSeatEventListener host;

	EnableSeatButtonTask(final RemiSeatEventListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.activity.actionControls.discardButton.setEnabled(true);
	}
}
