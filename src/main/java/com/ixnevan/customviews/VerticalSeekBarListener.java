package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.NumberFormatUtils;

/**
 * Updates the amount label on every progress change, whether from the user or from code. The
 * progress is converted to a clamped cash amount, formatted in abbreviated form, and the label is
 * moved to track the thumb.
 */
final class VerticalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final VerticalSeekBarWithTips owner;

	VerticalSeekBarListener(
			VerticalSeekBarWithTips verticalSeekBarWithTips) {
		owner = verticalSeekBarWithTips;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
			boolean paramBoolean) {
		owner.amountLabel.setText(""
				+ NumberFormatUtils.formatAbbreviated(owner
						.getCashForProgress(paramInt)));
		owner.positionAmountLabel(paramInt);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
