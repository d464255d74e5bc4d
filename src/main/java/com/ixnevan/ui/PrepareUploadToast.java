/*
 * Shows a short toast saying the avatar is being prepared for upload; as a Runnable it can be
 * posted to the UI thread, where Toast has to run.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class PrepareUploadToast implements Runnable {
	final BaseLobby lobby;

	PrepareUploadToast(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void run() {
		Toast.makeText(lobby.getApplicationContext(), lobby.getString(R.string.update_avatar_preparing_to_upload), Toast.LENGTH_SHORT).show();
	}
}
