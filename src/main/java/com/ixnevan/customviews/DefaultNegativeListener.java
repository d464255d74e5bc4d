/*
 * Passes the dialog and BUTTON_NEGATIVE to builder.negativeListener and does not dismiss anything
 * itself. The listener is called without a null check, so it must be set by the time of the click.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * Negative button of the linear dialog.
 */
final class DefaultNegativeListener implements View.OnClickListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	DefaultNegativeListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
