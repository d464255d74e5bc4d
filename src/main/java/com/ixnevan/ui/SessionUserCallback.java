/*
 * Logs the result of a Facebook user request at error level under the BaseActivity tag: a fixed
 * opened message, the response text, and the user's name when a user came back. Nothing else is
 * done with the result.
 */
package com.ixnevan.ui;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class SessionUserCallback implements Request.GraphUserCallback {
    final SMSSendReceiveMoneyActivity activity;

    SessionUserCallback(SMSSendReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        Log.e("BaseActivity", "Session is opened");
        Log.e("BaseActivity", response.toString());

        if (user != null) {
            Log.e("BaseActivity", user.getName());
        }
    }
}
