/*
 * Handles the server reply to a Facebook social login for LoginHomeActivity. It takes "userid" and
 * "password" from "data" and logs in with them on the UI thread through FacebookLoginRunnable2.
 * Failure and timeout both clear the loading state and show the message.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookLoginCallback implements TransportCallback {

    final LoginHomeActivity activity;

    FacebookLoginCallback(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket packet) throws JSONException {
        JSONObject data = packet.getJsonObject("data");

        String userId = data.getString("userid");
        String password = data.getString("password");

        // Missing keys throw JSONException before this line, so the runnable is posted only when
        // both values are present.
        activity.runOnUiThread(new FacebookLoginRunnable2(this, userId, password));
    }

    @Override
    public final void onFailure(final String message, final int tries) {
        activity.setLoading(false);
        activity.showError(message);
    }

    @Override
    public final void onTimeout(final String message, final int tries) {
        activity.setLoading(false);
        activity.showError(message);
    }
}
