package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * Passes foldButton to handleButtonClick, then sends bet action 101 with amount 0.
 */
final class CallShortcutClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	CallShortcutClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v1) {
		controls.handleButtonClick(controls.foldButton);
		controls.listener.onTimedEvent(101, 0L);
	}
}
