/*
 * Click listener that makes a tap on its view act like the back key, by calling the lobby's
 * onBackPressed.
 */
package com.ixnevan.ui;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	BackPressClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.onBackPressed();
	}
}
