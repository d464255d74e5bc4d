/*
 * Handles the reply to a single slot bet sent from onDataReceived. Results go to
 * handleSettleMessage, timeouts become a toast on the UI thread, and failures are ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class SlotBetCallback implements TransportCallback {
    final GameActionListener outer;

    SlotBetCallback(GameActionListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        outer.activity.handleSettleMessage(packet);
    }

    @Override
    public final void onFailure(String errorCode, int callbackId) {
    }

    @Override
    public final void onTimeout(final String message, int callbackId) {
        outer.activity.runOnUiThread(new SlotBetErrorToastTask(this, message));
    }

}
