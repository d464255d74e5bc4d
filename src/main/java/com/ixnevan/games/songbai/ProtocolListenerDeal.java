/*
 * Callback for the true flag request of event 7, whose results go unchanged to loginCallback.
 * Failures are ignored. A timeout shows the message at once and then posts an EmptyTask to the UI
 * thread.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ProtocolListenerDeal implements TransportCallback {
    final ActionHandler owner;

    ProtocolListenerDeal(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        owner.activity.loginCallback.onResult(result);
    }

    public final void onFailure(String message, int code) {

    }

    public final void onTimeout(String message, int code) {
        owner.activity.showMessage(message, code);
        owner.activity.uiHandler.post(new EmptyTask(this));
    }
}
