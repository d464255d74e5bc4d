/*
 * Exit button of the connection error dialog: it dismisses the dialog and asks the login activity
 * to exit the app.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final ConnectionErrorRunnable parent;

	ExitClickListener(ConnectionErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		parent.activity.exitApp();
	}
}
