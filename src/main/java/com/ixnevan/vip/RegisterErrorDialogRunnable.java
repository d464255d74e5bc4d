/*
 * Shows a dialog with the given note and a single close button wired to NeutralCloseListener;
 * RegisterResponseListener posts it to the UI thread after a code of 0, with the server's msg.
 */
package com.ixnevan.vip;

import android.app.Dialog;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class RegisterErrorDialogRunnable implements Runnable {

	final RegisterResponseListener parent;
	final String note;

	RegisterErrorDialogRunnable(
			RegisterResponseListener parent, String note) {
		this.parent = parent;
		this.note = note;
	}

	@Override
	public final void run() {
		CustomDialogBuilder builder = new CustomDialogBuilder(parent.activity);
		builder.setMessage(note);
		builder.setNeutralButton(parent.activity.getString(R.string.general_close),
				new NeutralCloseListener(parent.activity));
		// The dialog is built from the builder's settings only after the message and button are
		// set.
		final Dialog dialog = builder.createLinearDialog();
		dialog.show();

	}

}
