/*
 * Reads builder.clickListener at click time, so a listener set after the button was wired is still
 * used.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Close button of the buy-chip dialog: reports the neutral code to the click listener, if any,
 * and dismisses the dialog.
 */
final class BuyChipCloseListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final Dialog dialog;

	BuyChipCloseListener(BuyChipDialogBuilder builder, Dialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (builder.clickListener != null) {
			// BUTTON_NEUTRAL tells the listener that the dialog was closed rather than submitted.
			// The dismiss below runs even when there is no listener.
			builder.clickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		}
		dialog.dismiss();
	}
}
