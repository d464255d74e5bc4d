/*
 * Checked-change handler for one quick-raise toggle of VerticalSeekBarWithTips. Checking it
 * unchecks the previous toggle and sets the seek bar to the preset for its index.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dewakartu.indo.R;

final class RaiseButtonCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final VerticalSeekBarWithTips owner;

	final int index;

	RaiseButtonCheckListener(
			VerticalSeekBarWithTips verticalSeekBarWithTips, int index2) {
		owner = verticalSeekBarWithTips;
		index = index2;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		int progress = 0;
		if (owner.selectedButton != null) {
			owner.selectedButton.setChecked(false);
		}
		if (isChecked) {
			owner.selectedButton = (ToggleButton) paramCompoundButton;

			// Index 0 is all-in (maximum progress), 1 is pot, 2 and 3 are 3x and 2x, and 4 is
			// minimum (progress stays 0). With minChip 100, blind 50 and scale 100, index 2 gives
			// (300-100)/50 = 4 steps, progress 400, cash 300.
			if (index == 0) {
				progress = owner.seekBar.getMax();
			} else if (index == 1) {
				progress = (int) (((owner.potAmount - owner.minChip) / owner.blind) * owner.progressScale);
			} else {
				if (owner.raiseButtonIds[index] != R.id.raise_bar_min_btn) {
					progress = (int) (((((5 - index) * owner.minChip) - owner.minChip) / owner.blind)
							* owner.progressScale);
				}
			}
			owner.seekBar.setProgress(progress);
		} else {
			owner.selectedButton = null;
		}
	}

}
