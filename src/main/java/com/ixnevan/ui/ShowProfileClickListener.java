/*
 * Click listener that asks the lobby to show its profile panel whenever its view is tapped.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowProfileClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	ShowProfileClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.showProfilePanel();
	}
}
