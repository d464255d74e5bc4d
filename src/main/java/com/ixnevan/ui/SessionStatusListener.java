/*
 * Passes each session status change to the invite activity's onSessionChanged and ignores the
 * state and exception arguments.
 */
package com.ixnevan.ui;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusListener implements Session.StatusCallback {

	final FacebookInviteActivity activity;
	
	SessionStatusListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		activity.onSessionChanged(session);
	}
}
