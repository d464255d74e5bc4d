package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

/**
 * Click listener whose only effect is a lobby toast showing the general coming-soon string
 * resource.
 */
final class ComingSoonClickListener implements View.OnClickListener {
	final BaseLobby lobby;

	ComingSoonClickListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(View view) {
		lobby.showToast(lobby.getString(R.string.general_coming_soon));
	}
}
