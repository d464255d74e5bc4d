/*
 * Updates the saved user profile's time from the first entry of the reply's "ok" array; failures
 * and timeouts change nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class UserInfoCallback implements TransportCallback {
    final BaseActivity activity;

    UserInfoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String error, int requestId) {
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        JSONArray data = packet.getJsonArray("ok");
        // With no app reference nothing is stored; otherwise the value is written straight into
        // the object that getUserProfile returns.
        if (this.activity.app != null) {
            this.activity.app.getUserProfile().time = data.getLong(0);
        }
    }

    @Override
    public final void onTimeout(String error, int errorId) {
    }
}
