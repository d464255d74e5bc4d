/*
 * Callback for the type 7 request of event 14. Results pass their ok array to onRoundStart, and
 * failures are ignored. A timeout shows the message at once and then posts a task that sets action
 * state 15.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ItemClickListener implements TransportCallback {
    final ActionHandler owner;

    ItemClickListener(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        this.owner.activity.onRoundStart(result.getJsonArray("ok"));
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        this.owner.activity.showMessage(message, code);
        this.owner.activity.uiHandler.post(new ShowPhaseFifteenTask(this));
    }
}
