/*
 * Runs on the UI thread to clear loading and show a non-cancelable lost-connection dialog. Retry
 * restarts through RetryClickListener2, and exit goes through ExitClickListener.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ConnectionErrorRunnable implements Runnable {
	final LoginActivity	activity;

	ConnectionErrorRunnable(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
		activity.setLoading(false);

		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setNotCancelable();
		// Uses the message stored under this preference key when one exists, and otherwise the
		// built-in lost-connection string.
		String msg = activity.prefs.getString("9283Y8F2NFIO32NF239TRHJ239RJ2", activity.getString(R.string.general_lost_connection));
		builder.setMessage(msg);
		builder.setPositiveButton(activity.getString(R.string.general_retry), new RetryClickListener2(this));
		builder.setNegativeButton(activity.getString(R.string.general_exit), new ExitClickListener(this));
		builder.createLinearDialog().show();
	}
}
