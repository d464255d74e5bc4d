/*
 * Forwards the reply to the reset-bet command to the activity's bet update handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

 final class ResponseForwardCallback implements TransportCallback {
    final GameMessageHandler parent;

    ResponseForwardCallback(GameMessageHandler gameMessageHandler) {
        this.parent = gameMessageHandler;
    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        this.parent.activity.handleBetUpdate(objectPacket);
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onTimeout(String errorMsg, int errorCode) {
        // Null or empty timeout messages are dropped, so only real text reaches showMessage;
        // failures show nothing.
        if (errorMsg != null && errorMsg.length() > 0) {
            this.parent.activity.showMessage(errorMsg);
        }
    }
}
