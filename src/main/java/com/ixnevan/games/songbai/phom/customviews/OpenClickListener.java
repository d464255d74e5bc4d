/*
 * Button listener of the phom action bar: it reports action code 15 with delay 0 to
 * owner.listener, then disables openButton.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends action 13 (show the cards (tu xep bai)), then disables the button against repeat presses.
 */
final class OpenClickListener implements View.OnClickListener {
	final GameActionControlsPhom owner;

	OpenClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(15, 0L);
		owner.openButton.setEnabled(false);
	}
}
