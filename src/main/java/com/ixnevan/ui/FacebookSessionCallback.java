/*
 * Facebook session status callback that passes every session change to
 * LoginActivity.onSessionChanged; the state and exception arguments are ignored.
 */
package com.ixnevan.ui;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {
	final LoginActivity		activity;

	FacebookSessionCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(final Session fbSession, final SessionState sessionState, final Exception exception) {
		LoginActivity.onSessionChanged(activity, fbSession);
	}
}
