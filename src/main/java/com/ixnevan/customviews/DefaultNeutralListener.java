/*
 * Passes the dialog and BUTTON_NEUTRAL to builder.neutralListener and does not dismiss anything
 * itself. The listener is called without a null check, so it must be set by the time of the click.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * Neutral button of the linear dialog.
 */
final class DefaultNeutralListener implements View.OnClickListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	DefaultNeutralListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
