package com.ixnevan.games.songbai;

/**
 * Task to enable draw button when current player
 */
final class EnableDrawButtonTask implements Runnable {
	final DrawListener listener;


	EnableDrawButtonTask(final DrawListener listener) {

		this.listener = listener;
	}

	@Override
	public final void run() {
		// Posted only after a timeout while the local user is the current player.
		listener.host.activity.actionControls.discardButton.setEnabled(true);
	}
}
