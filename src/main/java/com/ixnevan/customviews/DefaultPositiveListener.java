/*
 * Turns a tap on the dialog's positive view into a call to the builder's positive listener, with
 * the wrapper dialog and BUTTON_POSITIVE as arguments.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * Positive button of the linear dialog.
 */
final class DefaultPositiveListener implements View.OnClickListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	DefaultPositiveListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// The builder's field is read at tap time, so a listener set on the builder after this
		// object was made still receives the click.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
