/*
 * Listener for HttpTask file results, bound to the lobby; any state other than 0 is ignored, with
 * no log and no feedback.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.http.HttpTask;
import com.ixnevan.utils.http.ResultCallback;

/**
 * Uploads the avatar file once its task reports state 0.
 */
final class ImageResultCallback implements ResultCallback {
	final BaseLobby lobby;

	ImageResultCallback(BaseLobby lobby) {
		this.lobby = lobby;
	}

	/**
	 * The byte argument is discarded; this constructor behaves exactly like the one-argument form.
	 */
	ImageResultCallback(BaseLobby lobby, byte ignored) {
		this(lobby);
	}

	@Override
	public final void onFileResult(String filePath, HttpTask task) {
		switch (task.getState()) {
		case 0:
			BaseLobby.handleUploadFileResult(lobby, filePath);
			break;
		default:
			break;
		}
	}
}
