/*
 * Dialog button listener that dismisses the dialog and then runs the optional completion callback;
 * with a null callback it only closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class AlertOkListener implements DialogInterface.OnClickListener {
	final LocationDenyActivity	activity;
	final Callback callback;

	AlertOkListener(final LocationDenyActivity activity, final Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int anInt) {
		dialogInterface.dismiss();

		if (callback != null) callback.onComplete();
	}
}
