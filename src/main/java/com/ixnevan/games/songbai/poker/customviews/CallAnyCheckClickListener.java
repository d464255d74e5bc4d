/*
 * When the call-any check box is ticked, this unchecks the other toggles through
 * resetButtonsExcept and reports status 201. Unticking does nothing, and any exception is logged
 * rather than rethrown.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;

final class CallAnyCheckClickListener implements View.OnClickListener {
	final GameActionControlsPoker controls;

	CallAnyCheckClickListener(GameActionControlsPoker controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (this.controls.callAnyButton.isChecked()) {
				this.controls.resetButtonsExcept(this.controls.callAnyButton);
				this.controls.listener.onStatus(201);
			}
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
