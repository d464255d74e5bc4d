/*
 * Button listener of the phom action bar: it reports action code 11 with delay 0 to
 * owner.listener, then disables eatButton.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends action 10 (eat (an)), then disables the button against repeat presses.
 */
final class EatClickListener implements View.OnClickListener {
	final GameActionControlsPhom owner;

	EatClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(11, 0L);
		owner.eatButton.setEnabled(false);
	}
}
