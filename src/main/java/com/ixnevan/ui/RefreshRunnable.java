/*
 * Runnable wrapper that lets the lobby's refresh request be posted or scheduled.
 */
package com.ixnevan.ui;

final class RefreshRunnable implements Runnable {
	final BaseLobby lobby;

	RefreshRunnable(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		BaseLobby.requestRefresh(lobby);
	}
}
