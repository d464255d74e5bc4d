package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * Passes callButton to handleButtonClick, then sends bet action 102 with amount 0.
 */
final class FoldShortcutClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	FoldShortcutClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v1) {
		controls.handleButtonClick(controls.callButton);
		controls.listener.onTimedEvent(102, 0L);
	}
}
