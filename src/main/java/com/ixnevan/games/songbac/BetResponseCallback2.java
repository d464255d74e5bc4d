package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Passes the bet response to the activity; shows the error message on the UI thread.
 */
 final class BetResponseCallback2 implements TransportCallback {
    final GameMessageHandler parent;

    BetResponseCallback2(GameMessageHandler gameMessageHandler) {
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
        // The timeout message is passed to showMessage on the UI thread without the empty check used
        // elsewhere.
        this.parent.activity.runOnUiThread(new ShowMessageRunnable(this, errorMsg));
    }
}
