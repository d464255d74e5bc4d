/*
 * UI-thread task that clears loading and shows the login error dialog on the callback's context.
 * The negative button carries the yes label and retries through LoginRetryClickListener. The
 * positive button carries the no label and goes to LoginCancelClickListener.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class LoginErrorRunnable implements Runnable {
	final AccountLoginCallback	callback;

	LoginErrorRunnable(final AccountLoginCallback callback) {
		this.callback = callback;
	}

	@Override
    public final void run() {
		callback.activity.setLoading(false);
		final CustomDialogBuilder builder = new CustomDialogBuilder(callback.context);
		builder.setMessage(callback.getStringRes(R.string.login_error));
		builder.setNegativeButton(callback.getStringRes(R.string.general_yes), new LoginRetryClickListener(this));
		builder.setPositiveButton(callback.getStringRes(R.string.general_no), new LoginCancelClickListener(this));
		builder.createLinearDialog().show();
	}
}
