/*
 * Shows a long toast saying the avatar is uploading; as a Runnable it can be posted to the UI
 * thread, where Toast has to run.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class UploadingToast implements Runnable {
	final BaseLobby lobby;

	UploadingToast(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		Toast.makeText(lobby.getApplicationContext(), lobby.getString(R.string.update_avatar_uploading), Toast.LENGTH_LONG).show();
	}
}
