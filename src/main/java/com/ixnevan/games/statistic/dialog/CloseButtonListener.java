/*
 * Handles the top close button: it calls the builder's close listener, if set, with the
 * neutral-button code, then dismisses the dialog, exactly as cancel does.
 */
package com.ixnevan.games.statistic.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
	final BuyChipDialogBuilder builder;
	final TransparentDialog dialog;

	CloseButtonListener(BuyChipDialogBuilder builder2, TransparentDialog dialog) {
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
