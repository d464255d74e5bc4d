/*
 * Turns a tap on callFoldButton into event 100, sent with a zero amount to the controls' listener,
 * but only while that button is active.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class CheckClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	CheckClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v) {
		if (!controls.callFoldButton.isActive()) {
			return;
		}
		try {
			// If handling the button throws, event 100 is not sent and the error is only logged.
			controls.handleButtonClick(controls.callFoldButton);
			controls.listener.onTimedEvent(100, 0L);
		} catch (GameException e) {
			Logger.logError(getClass().getName(),
					"Error@mFold:" + e.getMessage(), e);
		}
	}
}
