/*
 * Handles the show-cards request with argument 1. A result feeds the "ok" array to the activity's
 * turn-move handling, a timeout posts a task that shows the notice and may restore the turn
 * controls, and failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class SecondaryReplyHandler implements TransportCallback {
    final ActionListener parent;

    SecondaryReplyHandler(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        parent.activity.handleTurnMove(response.getJsonArray("ok"));
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String errorMessage, int errorCode) {
        parent.activity.uiHandler.post(new ErrorRetryTask(this, errorMessage));
    }
}
