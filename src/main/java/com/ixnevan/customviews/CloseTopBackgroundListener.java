/*
 * builder.cancelable is read at tap time. When it is true, cancel() dismisses the dialog and
 * triggers its cancel listener; otherwise the tap is swallowed.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * The dimmed area around the linear dialog: a tap there cancels the dialog when it is cancelable.
 */
final class CloseTopBackgroundListener implements View.OnClickListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	CloseTopBackgroundListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (builder.cancelable) {
			dialog.cancel();
		}
	}
}
