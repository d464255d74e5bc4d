package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * The Call box's check click: sendBoxAction with callButton and bet action 102 (armed while waiting for the turn).
 */
final class CallShortcutClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	CallShortcutClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v1) {
		controls.sendBoxAction(controls.callButton, 102);
	}
}
