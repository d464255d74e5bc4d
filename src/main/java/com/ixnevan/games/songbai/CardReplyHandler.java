/*
 * Handles the reply to the single-card discard request. A result advances the activity to the next
 * turn from the "ok" array, then restarts the server check timer that was cancelled before
 * sending.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class CardReplyHandler implements TransportCallback {
    final ActionListener parent;

    CardReplyHandler(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        parent.activity.handleNextTurn(response.getJsonArray("ok"));
        parent.activity.serverCheckTimer.start();
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String errorMessage, int errorCode) {
        // The current player gets the message and the discard button back. Anyone else gets only a
        // posted task, which shows the notice and checks the turn again.
        if (parent.activity.currentPlayerId.equals(parent.activity.app.getUserProfile().message)) {
            parent.activity.showMessage(errorMessage, errorCode);
            parent.activity.uiHandler.post(new EnableDiscardTask(this));
        } else {
            parent.activity.uiHandler.post(new CardErrorTask(this, errorMessage));
        }
    }
}
