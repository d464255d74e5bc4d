/*
 * Click handler that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	final SongBacActivity activity;
	final Dialog dialog;

	DialogCloseListener(SongBacActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
