/*
 * Click listener that sends the user to the login home screen through the lobby.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginHomeClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	LoginHomeClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.gotoLoginHome();
	}
}
