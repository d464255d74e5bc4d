/*
 * Ticking the check box unchecks the other toggles through resetButtonsExcept. Unlike the call-any
 * box it reports no status, unticking does nothing, and exceptions are logged, not rethrown.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;

final class CheckButtonClickListener implements View.OnClickListener {
	final GameActionControlsPoker controls;

	CheckButtonClickListener(GameActionControlsPoker controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (this.controls.checkButton.isChecked())
				this.controls.resetButtonsExcept(this.controls.checkButton);
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
