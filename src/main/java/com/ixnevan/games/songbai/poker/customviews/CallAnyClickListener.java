/*
 * Handles a tap on the call-any button's body by reporting timed event 201 with no delay, then
 * passing the button to handleButtonClick.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

final class CallAnyClickListener implements View.OnClickListener {
	final GameActionControlsPoker controls;

	CallAnyClickListener(GameActionControlsPoker controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		this.controls.listener.onTimedEvent(201, 0L);
		this.controls.handleButtonClick(this.controls.callAnyButton);
	}
}
