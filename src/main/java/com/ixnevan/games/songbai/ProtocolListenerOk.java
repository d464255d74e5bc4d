/*
 * Callback for the type 8 request of event 15. Results pass their ok array to onCardsTaken,
 * failures are ignored, and timeouts post ErrorToastEnableTask, which shows the notice and
 * re-enables discard.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ProtocolListenerOk implements TransportCallback {
    final ActionHandler owner;

    ProtocolListenerOk(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        this.owner.activity.onCardsTaken(result.getJsonArray("ok"));
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        this.owner.activity.uiHandler.post(new ErrorToastEnableTask(this, message));
    }
}
