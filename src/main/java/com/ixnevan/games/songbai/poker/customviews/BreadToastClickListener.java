/*
 * Handles a tap on the check button's body by reporting timed event 200 with no delay, then
 * passing the button to handleButtonClick.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

final class BreadToastClickListener implements View.OnClickListener {
	final GameActionControlsPoker controls;

	BreadToastClickListener(GameActionControlsPoker controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		this.controls.listener.onTimedEvent(200, 0L);
		this.controls.handleButtonClick(this.controls.checkButton);
	}
}
