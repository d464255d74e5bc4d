/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked, so one
 * listener can close the dialog from any button.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final Dialog dialog;
	final RemiActivity activity;

	DismissDialogClickListener(RemiActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
