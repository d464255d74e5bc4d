/*
 * Quick-raise toggle handler for VerticalSeekBarWithTips. It unchecks the previously selected
 * toggle, then jumps the seek bar to the preset for its index (all-in, pot, 3x, 2x or minimum, in
 * raiseButtonIds order) and logs the chosen progress.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class LiengMauToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final VerticalSeekBarWithTips owner;

	final int index;

	LiengMauToggleListener(
			VerticalSeekBarWithTips liengMauVerticalSeekBarWithTips, int index2) {
		owner = liengMauVerticalSeekBarWithTips;
		index = index2;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		int progress = 0;
		// Unchecking the old button fires its own listener with false, which nulls selectedButton.
		// The new button must therefore be stored only after this step.
		if (owner.selectedButton != null) {
			owner.selectedButton.setChecked(false);
		}
		if (isChecked) {
			owner.selectedButton = (ToggleButton) paramCompoundButton;

			if (index == 0) {
				progress = owner.seekBar.getMax();
			} else if (index == 1) {
				// Pot 600, minChip 100, blind 50 and scale 100 give (500/50)*100 = 1000, which
				// getCashForProgress reads back as 600.
				progress = (int) (((owner.potAmount - owner.minChip) / owner.blind) * owner.progressScale);
			} else {
				if (owner.raiseButtonIds[index] != R.id.raise_bar_min_btn) {
					progress = (int) (((((5 - index) * owner.minChip) - owner.minChip) / owner.blind)
							* owner.progressScale);
				}
			}
			Logger.logDebug("VerticalSeekBar", "Set progress: "
					+ "progress: " + progress + ", blind: " + owner.blind
					+ ", smooth: " + owner.progressScale);
			owner.seekBar.setProgress(progress);
		} else {
			owner.selectedButton = null;
		}
	}

}
