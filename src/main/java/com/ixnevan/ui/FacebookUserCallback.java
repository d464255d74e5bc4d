/*
 * Graph user request callback that logs three things at error level under the BaseActivity tag:
 * that the session is open, the full response, and the user's name when a user came back.
 */
package com.ixnevan.ui;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class FacebookUserCallback implements Request.GraphUserCallback {
	final BaseActivity activity;

	FacebookUserCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		Log.e("BaseActivity", "Session is opened");
		Log.e("BaseActivity", response.toString());
		if (user != null) Log.e("BaseActivity", user.getName());
	}
}
