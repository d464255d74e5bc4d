/*
 * Handles the cancel button: it notifies the builder's close listener, if set, with the
 * neutral-button code, then dismisses the dialog, exactly as the top close button does.
 */
package com.ixnevan.games.statistic.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CancelButtonListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final TransparentDialog dialog;

	CancelButtonListener(BuyChipDialogBuilder builder2,
			TransparentDialog dialog) {
		builder = builder2;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (builder.closeListener != null) {
			builder.closeListener.onClick(dialog, DialogInterface.BUTTON3);
		}
		dialog.dismiss();
	}
}
