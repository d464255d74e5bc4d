/*
 * Logs the result of the current-user request at error level once the session is open, and does
 * nothing else.
 */
package com.ixnevan.ui;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GraphUserListener implements Request.GraphUserCallback {

	final FacebookInviteActivity activity;
	
	GraphUserListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onCompleted(GraphUser user, Response response) {
        Log.e("BaseActivity", "Session is opened");
        Log.e("BaseActivity", response.toString());

        // When no user is returned, only the response is logged.
        if (user != null) {
            Log.e("BaseActivity", user.getName());
        }

    }
}
