/*
 * Turns a tap on the call button into event 102, sent with a zero amount to the controls'
 * listener, but only while the button is active.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class CallClickListener implements android.view.View.OnClickListener {

	final GameActionControlsLieng controls;

	CallClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v1) {
		if (!controls.callButton.isActive()) {
			return;
		}
		try {
			// A GameException here skips the event and is only logged.
			controls.handleButtonClick(controls.callButton);
			controls.listener.onTimedEvent(102, 0L);
		} catch (GameException e) {
			Logger.logError(getClass().getName(),
					"Error@mFold:" + e.getMessage(), e);
		}
	}
}
