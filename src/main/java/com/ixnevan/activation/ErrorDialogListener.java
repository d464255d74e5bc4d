/*
 * Button handler for the activity's error dialog.
 */
package com.ixnevan.activation;

import android.content.DialogInterface;

/**
 * Closes the activation error dialog; the form stays open for another try.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {
	final ActivationActivity activity;

	ErrorDialogListener(ActivationActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// removeDialog drops the managed dialog instead of only hiding it, so the next showDialog
		// for errorDialogId builds it anew.
		activity.removeDialog(activity.errorDialogId);
	}
}
