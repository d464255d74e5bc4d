/*
 * Reports BUTTON_NEGATIVE to builder.closeListener and leaves dismissing the dialog to it.
 * closeListener is called without a null check, so it must be set by the time of the click.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * Close button of the linear dialog: hands the click to the builder's close listener.
 */
final class CloseButtonListener implements View.OnClickListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	CloseButtonListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		builder.closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
