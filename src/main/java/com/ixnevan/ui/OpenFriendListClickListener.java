/*
 * Click listener that opens the lobby's friend list whenever its view is tapped.
 */
package com.ixnevan.ui;

import android.view.View;

final class OpenFriendListClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	OpenFriendListClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.openFriendList();
	}
}
