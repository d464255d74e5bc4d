/*
 * UI-thread task that clears loading and, unless the activity is finishing, shows a message dialog
 * with the error. The close callback is always null because the constructor sets it so.
 */
package com.ixnevan.ui;

final class ErrorDialogRunnable implements Runnable {
	final LocationDenyActivity	activity;
	final String errorMessage;
	final Callback closeCallback;

	ErrorDialogRunnable(final LocationDenyActivity activity, final String errorMessage) {
		this.activity = activity;
		this.errorMessage = errorMessage;
		this.closeCallback = null;
	}

	@Override
	public final void run() {
		activity.setLoading(false);
		if (!activity.isFinishing()) {
			LocationDenyActivity.createMessageDialog(activity, errorMessage, closeCallback).show();
		}
	}
}
