/*
 * Button listener of the phom action bar: it reports action code 13 with delay 0 to
 * owner.listener, then disables surrenderButton so a second tap sends nothing.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends action 11 (lay down the melds (ha bai)), then disables the button against repeat presses.
 */
final class SurrenderClickListener implements View.OnClickListener {
	final GameActionControlsPhom owner;

	SurrenderClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(13, 0L);
		owner.surrenderButton.setEnabled(false);
	}
}
