package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * The Fold box's check click: sendBoxAction with foldButton and bet action 101 (armed while waiting for the turn).
 */
final class FoldShortcutClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	FoldShortcutClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v1) {
		controls.sendBoxAction(controls.foldButton, 101);
	}
}
