/*
 * Runnable that enables the discard button on the activity reached through its
 * RemiSeatEventListener host.
 */
package com.ixnevan.games.songbai;

/**
 * Task to re-enable the draw button
 */
final class EnableSeatButtonDelayedTask implements Runnable {
	final RemiSeatEventListener host;


	EnableSeatButtonDelayedTask(final RemiSeatEventListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.activity.actionControls.discardButton.setEnabled(true);
	}
}
