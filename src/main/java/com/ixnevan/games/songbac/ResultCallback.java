/*
 * Handles the reply to the slot request sent on event 105 and turns the dealer controls back on
 * whether a reply arrives or the request times out.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Shows any message from the server, then re-enables bets.
 */
 final class ResultCallback implements TransportCallback {
    final GameMessageHandler parent;

    ResultCallback(GameMessageHandler gameMessageHandler) {
        this.parent = gameMessageHandler;
    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        // The first entry of the ok array is treated as the message; an empty string shows nothing
        // but the controls are still re-enabled.
        String string = objectPacket.getJsonArray("ok").getString(0);
        if (string != null && string.length() > 0) {
            this.parent.activity.showMessage(string);
        }
        this.parent.activity.runOnUiThread(new EnableBetsAfterErrorRunnable(this));
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onTimeout(String errorMsg, int errorCode) {
        if (errorMsg != null && errorMsg.length() > 0) {
            this.parent.activity.showMessage(errorMsg);
        }
        // On timeout the controls are re-enabled through the activity's UI handler rather than
        // runOnUiThread, and failures do nothing.
        this.parent.activity.uiHandler.post(new EnableBetsRunnable(this));
    }
}
