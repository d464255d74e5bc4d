/*
 * Handles replies to bets sent from the player-bets map under keysB (status 1). Results go to
 * handleBetMessage, timeouts become a toast on the UI thread, and failures are ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ThirdBetResultCallback implements TransportCallback {
    final GameActionListener outer;

    ThirdBetResultCallback(GameActionListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        outer.activity.handleBetMessage(packet);
    }

    @Override
    public final void onFailure(String errorCode, int callbackId) {
    }

    @Override
    public final void onTimeout(final String message, int callbackId) {
        outer.activity.runOnUiThread(new ThirdBetErrorToastTask(this, message));
    }

}
