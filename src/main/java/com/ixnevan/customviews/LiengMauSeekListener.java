/*
 * Seek bar listener for VerticalSeekBarWithTips. On every progress change, from the user or from
 * code, it shows the cash amount for that progress in abbreviated form and moves the amount label
 * to follow the thumb.
 */
package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.NumberFormatUtils;

final class LiengMauSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VerticalSeekBarWithTips owner;

	LiengMauSeekListener(
			VerticalSeekBarWithTips liengMauVerticalSeekBarWithTips) {
		owner = liengMauVerticalSeekBarWithTips;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
			boolean paramBoolean) {
		owner.amountLabel
				.setText("" + NumberFormatUtils.formatAbbreviated(owner.getCashForProgress(paramInt)));
		owner.positionAmountLabel(paramInt);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
