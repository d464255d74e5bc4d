package com.ixnevan.games.songbai;

/**
 * Task to re-enable the draw button
 */
final class EnableSeatButtonDelayedTask implements Runnable {
	final UpdateResultGroupTask host;


	EnableSeatButtonDelayedTask(final UpdateResultGroupTask host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// Same effect as EnableSeatButtonTask; any delay comes from whoever posts it.
		host.activity.actionControls.drawButton.setEnabled(true);
	}
}
