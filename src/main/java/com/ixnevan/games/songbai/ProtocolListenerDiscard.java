/*
 * Callback for the single-card discard of event 12. A result passes its ok array to onTurnStart,
 * then restarts the server check timer that ActionHandler cancelled before sending.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ProtocolListenerDiscard implements TransportCallback {
    final ActionHandler owner;

    ProtocolListenerDiscard(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        owner.activity.onTurnStart(result.getJsonArray("ok"));
        owner.activity.serverCheckTimer.start();
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        // On timeout the current player sees the message and gets the discard button back. Anyone
        // else gets only a notice, and the turn is checked again when that task runs.
        if (owner.activity.currentPlayerId.equals(owner.activity.app.getUserProfile().message)) {
            owner.activity.showMessage(message, code);
            owner.activity.uiHandler.post(new EnableDiscardButtonTask(this));
        } else {
            owner.activity.uiHandler.post(new ErrorEnableDiscardTask(this, message));
        }
    }
}
