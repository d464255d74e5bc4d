/*
 * Runnable for an upload that took too long: it shows the lobby dialog with id -5 and logs the
 * timeout.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.Logger;

final class UploadTimeoutTask implements Runnable {
	final BaseLobby lobby;

	UploadTimeoutTask(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		lobby.showDialogById(-5);
		Logger.logTagged("BaseActivity", "executeUploadResult: timeout");
	}
}
