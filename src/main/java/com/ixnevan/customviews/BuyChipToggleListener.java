/*
 * builder.toggleButton holds the one checked preset, so the preset toggles behave as a radio
 * group.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * A preset toggle: checking it unchecks the previous preset and moves the seek bar to the preset
 * amount (index times toggleStep).
 */
final class BuyChipToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BuyChipDialogBuilder builder;
	final int index;

	BuyChipToggleListener(BuyChipDialogBuilder builder, int index) {
		this.builder = builder;
		this.index = index;
	}

	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			ToggleButton previous = builder.toggleButton;
			builder.toggleButton = (ToggleButton) button;
			// Unchecking the previous toggle calls this listener on it with isChecked false.
			// Because toggleButton already points to the new toggle, the else branch leaves the
			// field alone.
			if (previous != null && previous != button) {
				previous.setChecked(false);
			}
			long amount = builder.toggleStep * index;
			// For example, toggleStep 1000, index 3, minAmount 1000 and chipUnit 500 give
			// (3000-1000)/500 = 4 units, times 30 = 120 ticks. The integer division drops any
			// partial unit before the multiplication.
			int progress = (int) ((amount - builder.minAmount) / builder.chipUnit) * 30;
			builder.seekBar.setProgress(Math.max(0, Math.min(builder.seekBar.getMax(), progress)));
		} else if (builder.toggleButton == button) {
			builder.toggleButton = null;
		}
	}
}
