/*
 * Click handler for one button of a list-built dialog: it looks up the listener at its own
 * position, calls it, then closes the dialog.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.view.View;

/**
 * A button of the AvatarDialogBuilder dialog: hands its position to the listener added with it,
 * then closes the dialog (the dialog has no close button of its own).
 */
final class MainResultData implements View.OnClickListener {
	final AvatarDialogBuilder builder;
	final int index;
	final Dialog dialog;

	MainResultData(AvatarDialogBuilder builder, int index, Dialog dialog) {
		this.builder = builder;
		this.index = index;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// A null entry at this position skips the callback, but the dialog is still dismissed.
		if (builder.listeners.get(index) != null) {
			builder.listeners.get(index).onClick(dialog, index);
		}
		// Dismissing after the callback lets the listener still work with an open dialog.
		dialog.dismiss();
	}
}
