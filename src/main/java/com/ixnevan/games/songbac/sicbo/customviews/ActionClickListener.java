/*
 * Forwards every click to the controls' listener as a timed event with the fixed arguments 15 and
 * 0L.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	final GameActionControlsSicbo controls;

	ActionClickListener(GameActionControlsSicbo controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		controls.listener.onTimedEvent(15, 0L);
	}

}
