/*
 * Button listener of the phom action bar: it reports action code 14 with delay 0 to
 * owner.listener, then disables continueButton so a second tap sends nothing.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends action 14 (continue), then disables the button against repeat presses.
 */
final class ContinueActionClickListener implements View.OnClickListener {
	final GameActionControlsPhom owner;

	ContinueActionClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(14, 0L);
		owner.continueButton.setEnabled(false);
	}
}
