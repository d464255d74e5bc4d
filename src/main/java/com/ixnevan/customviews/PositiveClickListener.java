package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Positive button of a dialog built by AlertDialogBuilder or CustomDialogBuilder (relative
 * variant): hands the click to the builder's positive listener.
 */
final class PositiveClickListener implements View.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final Dialog dialog;

	PositiveClickListener(AlertDialogBuilder builder, Dialog dialog) {
		this.listener = builder.positiveListener;
		this.dialog = dialog;
	}

	PositiveClickListener(CustomDialogBuilder builder, Dialog dialog) {
		this.listener = builder.positiveListener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
