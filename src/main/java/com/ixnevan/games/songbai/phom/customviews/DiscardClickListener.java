/*
 * Button listener of the phom action bar: it reports action code 12 with delay 0 to
 * owner.listener, then disables discardButton so a second tap sends nothing.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends action 12 (discard the selected card), then disables the button against repeat presses.
 */
final class DiscardClickListener implements View.OnClickListener {
	final GameActionControlsPhom owner;

	DiscardClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(12, 0L);
		owner.discardButton.setEnabled(false);
	}
}
