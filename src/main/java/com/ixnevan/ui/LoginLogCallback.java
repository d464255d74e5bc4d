/*
 * Network callback that only logs the result packet under the LoginActivity tag. Failures and
 * timeouts are ignored, and the activity reference is never read.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class LoginLogCallback implements TransportCallback {
	final LoginActivity		activity;

	LoginLogCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket result) {
		Logger.logTagged("LoginActivity", result.toString());
	}

	@Override
	public final void onFailure(String error, int code) { }

	@Override
	public final void onTimeout(String error, int code) { }
}
