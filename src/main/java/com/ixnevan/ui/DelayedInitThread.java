/*
 * Background thread that pauses for up to 350 ms, then requests the lobby's assets info, followed
 * by its archive info.
 */
package com.ixnevan.ui;

final class DelayedInitThread extends Thread {
	final BaseLobby lobby;

	DelayedInitThread(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		try {
			synchronized (this) {
				// Nothing here calls notify, so waiting on this thread's own monitor is a plain
				// timed pause; an interrupt only ends it early.
				wait(350);
			}
		} catch (InterruptedException err) {
		}
		BaseLobby.requestAssetsInfo(lobby);
		BaseLobby.requestArchiveInfo(lobby);
	}
}
