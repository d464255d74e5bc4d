/*
 * Handles replies to the other-bets requests sent for event 1. Results go to
 * handlePlaceBetResponse, the same as player bets, and failures are ignored. A timeout shows its
 * message on the UI thread through ShowRebetMessageRunnable.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

 final class RebetResponseCallback implements TransportCallback {
    final GameMessageHandler parent;

    RebetResponseCallback(GameMessageHandler gameMessageHandler) {
        this.parent = gameMessageHandler;
    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        this.parent.activity.handlePlaceBetResponse(objectPacket);
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onTimeout(String errorMsg, int errorCode) {
        this.parent.activity.runOnUiThread(new ShowRebetMessageRunnable(this, errorMsg));
    }
}
