/*
 * Keeps the amount label in step with the seek bar by passing each new position through the
 * builder's valueAt and formatting the result with formatDollars.
 */
package com.ixnevan.games.statistic.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnevan.utils.NumberFormatUtils;

final class ChipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BuyChipDialogBuilder builder;
	final TextView label;

	ChipSeekBarListener(BuyChipDialogBuilder builder, TextView label) {
		this.builder = builder;
		this.label = label;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int pos,
			boolean fromUser) {
		// The label also updates on programmatic changes, because fromUser is not checked.
		label.setText(NumberFormatUtils.formatDollars(builder.valueAt(pos)));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
