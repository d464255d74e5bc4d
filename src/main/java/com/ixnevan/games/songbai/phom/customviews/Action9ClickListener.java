/*
 * Click handler that disables the owner's start button first, then reports timed event 9 with time
 * 0 to its listener.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

final class Action9ClickListener implements View.OnClickListener {

	final GameActionControlsPhom owner;
	
	Action9ClickListener(GameActionControlsPhom owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.startButton.setEnabled(false);
        owner.listener.onTimedEvent(9, 0L);
	}
		
}
