/*
 * On a successful reply, opens FacebookInviteActivity with the ok array passed as a JSON string in
 * the data extra. Failure and timeout are ignored, so those outcomes show nothing to the user.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class InviteResponseHandler implements TransportCallback {
    final FreeChipsActivity3 activity;

    InviteResponseHandler(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        Intent intent = new Intent(activity.getApplicationContext(), FacebookInviteActivity.class);
        // The array is sent as text because a JSONArray cannot go into an Intent directly, so the
        // receiving screen must parse it.
        intent.putExtra("data", packet.getJsonArray("ok").toString());
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure(String error, int code) {
    }

    @Override
    public final void onTimeout(String error, int code) {
    }
}
