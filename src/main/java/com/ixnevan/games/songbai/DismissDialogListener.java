/*
 * Click listener that dismisses its captured dialog when the view it is attached to is clicked.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final RemiStandardActivity activity;
	final Dialog dialog;

	DismissDialogListener(RemiStandardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
