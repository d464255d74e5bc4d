/*
 * Confirms the chip amount: it dismisses the dialog, then converts the seek bar's current position
 * through valueAt and passes the result to the builder's confirm listener.
 */
package com.ixnevan.games.statistic.dialog;

import android.view.View;
import android.widget.SeekBar;

final class OkButtonListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final TransparentDialog dialog;
	final SeekBar seekBar;

	OkButtonListener(BuyChipDialogBuilder builder2, TransparentDialog dialog,
			SeekBar seekBar) {
		builder = builder2;
		this.dialog = dialog;
		this.seekBar = seekBar;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		builder.listener.onConfirm(
				builder.valueAt(seekBar.getProgress()));
	}
}
