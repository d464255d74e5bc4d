/*
 * The retry button of the login error dialog. Inside LoginActivity it turns loading on and reloads
 * the saved login in place. From any other screen it starts LoginActivity in a fresh cleared task
 * with the NEW_TASK_KEY and login_retry extras, then nulls the callback's context.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRetryClickListener implements DialogInterface.OnClickListener {
	final LoginErrorRunnable	callback;

	LoginRetryClickListener(LoginErrorRunnable callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, final int anInt) {
		dialogInterface.dismiss();
		if (callback.callback.context instanceof LoginActivity) {
			callback.callback.activity.setLoading(true);
			callback.callback.activity.loadSavedLogin();
		} else {
			final Intent intent = new Intent(callback.callback.context.getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(LoginActivity.NEW_TASK_KEY, true);
			intent.putExtra("login_retry", true);
			callback.callback.context.startActivity(intent);
			callback.callback.context = null;
		}
	}
}
