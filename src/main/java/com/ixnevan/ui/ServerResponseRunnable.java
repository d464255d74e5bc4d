/*
 * Sends a server packet to the right lobby handler based on its command and status, and catches
 * and logs any exception so that none escapes run. GET_UPLOAD_AVATAR_URL with status 4 goes to
 * handleUploadResult, and with status 3 to handleUpdateAvatarResult. UPDATE_AVATAR with status 3
 * also goes to handleUpdateAvatarResult, and REQUEST_TOKEN with status 0 goes to
 * handleTokenResult. Every other combination is dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class ServerResponseRunnable implements Runnable {
	final BaseLobby lobby;
	final ObjectPacket response;

	ServerResponseRunnable(BaseLobby lobby, ObjectPacket response) {
		this.lobby = lobby;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			if (LocalizedText.arraysEqual(response.command, CommandCodes.GET_UPLOAD_AVATAR_URL)) {
				switch (response.status) {
				case 4:
					lobby.handleUploadResult(response);
					break;
				// UPDATE_AVATAR is the same command, so its status 3 arrives here.
				case 3:
					lobby.handleUpdateAvatarResult(response);
					break;
				default:
					// An unknown status for this command is logged with its value; for the other
					// commands, unknown statuses are dropped without a log.
					Logger.logTagged("BaseActivityOutGame_DUYNT", "processServerResponse: Code: GET_UPLOAD_AVATAR_URL, code unknown:" + response.status);
					break;
				}
			} else {
				// This is checked only after the GET_UPLOAD_AVATAR_URL test fails, so a packet
				// that matches both is handled by the first branch.
				if (LocalizedText.arraysEqual(response.command, CommandCodes.UPDATE_AVATAR)) {
					switch (response.status) {
					case 3:
						lobby.handleUpdateAvatarResult(response);
						break;
					default:
						break;
					}
				} else {
					if (LocalizedText.arraysEqual(response.command, CommandCodes.REQUEST_TOKEN)) {
						switch (response.status) {
						case 0:
							lobby.handleTokenResult(response);
							break;
						default:
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logError("BaseActivity", "Error@processServerResponse:" + e.getMessage(), e);
		}
	}
}
