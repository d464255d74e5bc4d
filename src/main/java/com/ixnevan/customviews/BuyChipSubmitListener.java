/*
 * Reads the builder's seekBar and autoBuyCheckBox at click time and turns the progress into an
 * amount through builder.amountAt.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.view.View;

/**
 * Submit button: dismisses the dialog and hands the amount on the seek bar and the auto-buy tick
 * to the callback.
 */
final class BuyChipSubmitListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final Dialog dialog;

	BuyChipSubmitListener(BuyChipDialogBuilder builder, Dialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// The dialog is dismissed first, so the callback runs while it is already closing. With no
		// callback, the click only closes the dialog.
		dialog.dismiss();
		if (builder.callback != null) {
			builder.callback.onChipAmountSelected(builder.amountAt(builder.seekBar.getProgress()),
					builder.autoBuyCheckBox.isChecked());
		}
	}
}
