/*
 * Handles the show-cards request with argument 7. Its "ok" array starts a new round in the
 * activity; on timeout the message is shown and the action controls are set to state 15.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ReplyHandler implements TransportCallback {
    final ActionListener parent;

    ReplyHandler(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket inPacket) throws JSONException {
        parent.activity.handleNewRound(inPacket.getJsonArray("ok"));
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String s, int i) {
        parent.activity.showMessage(s, i);
        parent.activity.uiHandler.post(new ShowSeatTask(this));
    }
}
