/*
 * Click handler that reports timed event 7 with time 0 to the owner's listener, then disables the
 * ready button.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

final class Action7ClickListener implements View.OnClickListener {

	final GameActionControlsPhom owner;
	
	Action7ClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(7, 0L);

		owner.readyButton.setEnabled(false);
	}
		
}
