/*
 * Broadcast receiver that makes the login home activity reapply its language for every intent it
 * receives; the intent's contents are ignored.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver2 extends BroadcastReceiver {
	final LoginHomeActivity activity;

	LogoutReceiver2(LoginHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		activity.changeLanguage();
	}
}
