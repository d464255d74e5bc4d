/*
 * Turns a tap on the fold button into event 101, sent with a zero amount to the controls'
 * listener, but only while the button is active.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class FoldClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	FoldClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v) {
		if (!controls.foldButton.isActive()) {
			return;
		}
		try {
			// If handling the button throws, event 101 is skipped and the error is only logged.
			controls.handleButtonClick(controls.foldButton);
			controls.listener.onTimedEvent(101, 0L);
		} catch (GameException e) {
			Logger.logError(getClass().getName(),
					"Error@mFold:" + e.getMessage(), e);
		}
	}
}
