/*
 * Click listener whose onClick does nothing, so taps on its view have no effect.
 */
package com.ixnevan.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	NoOpClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
	}
}
