/*
 * Shares the builder's seekBar; 30 progress ticks make one chip step, the same step the plus
 * button and the preset toggles use.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Minus button: moves the seek bar one chip unit (30 ticks) down.
 */
final class BuyChipMinusListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;

	BuyChipMinusListener(BuyChipDialogBuilder builder) {
		this.builder = builder;
	}

	public final void onClick(View view) {
		// Clamped at 0, so from progress 20 a tap goes to 0, not to -10.
		builder.seekBar.setProgress(Math.max(0, builder.seekBar.getProgress() - 30));
	}
}
