/*
 * Posted by DrawListener on timeout. It shows a network notice with the stored string, and enables
 * the discard button if the local user is the current player when it runs.
 */
package com.ixnevan.games.songbai;

/**
 * Task to handle draw error for non-current player
 */
final class DrawErrorTask implements Runnable {
	final DrawListener outer;
	final String playerId;

	DrawErrorTask(final DrawListener listener, final String playerId) {
	
		this.outer = listener;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		outer.host.activity.showNetworkNotice(playerId);
		if (outer.host.activity.currentPlayerId
				.equals(outer.host.activity.app.getUserProfile().message)) {
			outer.host.activity.actionControls.discardButton.setEnabled(true);
		}
	}
}
