/*
 * Makes the raise button work in two taps. While the seek bar is hidden, a tap sets it up from
 * minAmount and maxAmount, shows it and relabels the button. Once the bar is shown, a tap reads
 * the chosen cash and sends it to the listener.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class SubmitClickListener implements View.OnClickListener {

	final GameActionControlsLieng controls;

	SubmitClickListener(GameActionControlsLieng actioncontrolslieng) {
		controls = actioncontrolslieng;
	}

	public final void onClick(View v) {
		if (controls.raiseSeekBar.isShown()) {
			final long s = controls.raiseSeekBar.getCashForProgress(controls.raiseSeekBar.getProgress());
			// Choosing exactly maxAmount sends code 103; any other amount, such as the minimum,
			// sends code 104.
			if (s == controls.maxAmount) {
				controls.listener.onTimedEvent(103, s);
			} else {
				controls.listener.onTimedEvent(104, s);
			}

			controls.handleButtonClick(controls.raiseButton);
			controls.raiseButton.setEnabled(false);
		} else {
			// A zero maxAmount is logged and the bar is not shown.
			if (controls.maxAmount == 0) {
				Logger.logTagged("GameActionControlsLieng",
						"Divide for zero");
				return;
			}
			controls.raiseSeekBar.setMinChip(controls.minAmount);
			controls.raiseSeekBar.setRaiseAmount(controls.maxAmount);
			controls.raiseSeekBar.show();
			controls.raiseButton
					.setLabel(controls
							.getContext()
							.getString(
									R.string.gamecontrol_lieng_submit));
		}
	}
}
