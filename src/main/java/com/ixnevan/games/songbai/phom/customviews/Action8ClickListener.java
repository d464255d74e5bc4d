/*
 * Click handler that reports timed event 8 with time 0 to the owner's listener, then disables the
 * not-ready button.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

final class Action8ClickListener implements View.OnClickListener {

	final GameActionControlsPhom owner;
	
	Action8ClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.listener.onTimedEvent(8, 0L);

		owner.notReadyButton.setEnabled(false);
	}
		
}
