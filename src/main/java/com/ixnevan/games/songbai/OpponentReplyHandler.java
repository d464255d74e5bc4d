/*
 * Handles the reply to sending the user's whole card list, and a result passes the "ok" array to
 * the activity's draw-card handling.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class OpponentReplyHandler implements TransportCallback {
    final ActionListener parent;

    OpponentReplyHandler(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        parent.activity.handleDrawCard(response.getJsonArray("ok"));
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String errorMessage, int errorCode) {
        // The current player sees the message right away and gets the turn controls back. For
        // anyone else, a posted task shows the notice and checks the turn again.
        if (parent.activity.currentPlayerId.equals(parent.activity.app.getUserProfile().message)) {
            parent.activity.showMessage(errorMessage, errorCode);
            parent.activity.uiHandler.post(new EnableTurnTask(this));
        } else {
            parent.activity.uiHandler.post(new ErrorTurnTask(this, errorMessage));
        }
    }
}
