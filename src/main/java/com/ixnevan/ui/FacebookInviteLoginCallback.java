/*
 * Handles the server reply to the invite-based social login. On success it takes "userid" and
 * "password" from the "data" object and posts FacebookInviteLoginRunnable to the UI thread. On
 * failure or timeout it clears the loading state and shows the message.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookInviteLoginCallback implements TransportCallback {

    final FacebookInviteCallback parent;

    FacebookInviteLoginCallback(final FacebookInviteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(final ObjectPacket packet) throws JSONException {
        // A missing "data", "userid" or "password" throws JSONException out of onResult, so no
        // login runnable is posted.
        JSONObject data = packet.getJsonObject("data");

        String userId = data.getString("userid");
        String password = data.getString("password");

        parent.activity.runOnUiThread(new FacebookInviteLoginRunnable(this, userId, password));
    }

    @Override
    public final void onFailure(final String message, final int tries) {
        parent.activity.setLoading(false);
        parent.activity.showError(message);
    }

    @Override
    public final void onTimeout(final String message, final int tries) {
        parent.activity.setLoading(false);
        parent.activity.showError(message);
    }
}
