/*
 * Facebook session status callback on the friend list screen. Each change is logged and the
 * session is passed to onFacebookSession, whatever the state or exception.
 */
package com.ixnevan.ui;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStateCallback implements Session.StatusCallback {
	
	final FriendListActivity activity;
	
	SessionStateCallback(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		Log.e("BaseActivity", "onSessionStateChange2");
		activity.onFacebookSession(session);
	}
}
