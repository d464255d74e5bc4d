/*
 * Mirrors the minus button on the same seek bar.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Plus button: moves the seek bar one chip unit (30 ticks) up.
 */
final class BuyChipPlusListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;

	BuyChipPlusListener(BuyChipDialogBuilder builder) {
		this.builder = builder;
	}

	public final void onClick(View view) {
		// Clamped at the seek bar's max: with a max of 300 and progress at 290, a tap lands on
		// 300.
		builder.seekBar.setProgress(Math.min(builder.seekBar.getMax(), builder.seekBar.getProgress() + 30));
	}
}
