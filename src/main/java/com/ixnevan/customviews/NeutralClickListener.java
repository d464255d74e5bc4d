/*
 * Forwards a tap to a DialogInterface listener, with the dialog and BUTTON_NEUTRAL as arguments;
 * either builder type can supply the listener.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Neutral button of a dialog built by AlertDialogBuilder or CustomDialogBuilder (relative
 * variant): hands the click to the builder's neutral listener.
 */
final class NeutralClickListener implements View.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final Dialog dialog;

	NeutralClickListener(AlertDialogBuilder builder, Dialog dialog) {
		// The listener is copied out of the builder here, so a different neutral listener set on
		// the builder afterwards never reaches this button.
		this.listener = builder.neutralListener;
		this.dialog = dialog;
	}

	NeutralClickListener(CustomDialogBuilder builder, Dialog dialog) {
		this.listener = builder.neutralListener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
	}
}
