/*
 * Hides the loading indicator and then shows an error dialog, but skips the dialog when the
 * activity is finishing or not resumed.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.Logger;

final class BaseErrorDialogRunnable implements Runnable {
	final Callback errorInfo;
	final String message;
	final BaseActivity activity;

	BaseErrorDialogRunnable(BaseActivity activity, String message, Callback errorInfo) {
		this.activity = activity;
		this.message = message;
		this.errorInfo = errorInfo;
	}

	@Override
	public final void run() {
		activity.setLoadingVisible(false);
		if (!activity.isFinishing() && activity.resumed) {
			// A failure while building or showing the dialog is logged instead of being thrown
			// onto the UI thread.
			try {
				activity.createMessageDialog(message, errorInfo).show();
			} catch (Exception e) {
				Logger.logError("BaseActivity", e.getMessage(), e);
			}
		}
	}
}
