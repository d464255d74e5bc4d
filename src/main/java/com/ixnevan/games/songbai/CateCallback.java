/*
 * Handles the reply to the three-list meld request. A result forwards its ok array to
 * onMeldsShown, and a failure is ignored. A timeout re-enables the turn for the current player, or
 * for anyone else posts a task that shows a notice.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class CateCallback implements TransportCallback {
    final ActionHandler owner;

    CateCallback(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        this.owner.activity.onMeldsShown(result.getJsonArray("ok"));
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        // Only the player holding the turn sees the message directly and gets the turn controls
        // back.
        if (owner.activity.currentPlayerId.equals(owner.activity.app.getUserProfile().message)) {
            owner.activity.showMessage(message, code);
            owner.activity.uiHandler.post(new RemiEnableTurnTask(this));
        } else {
            owner.activity.uiHandler.post(new ContentCallback(this, message));
        }
    }
}
