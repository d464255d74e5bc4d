/*
 * Handles the reply to the command sent for status 105. It shows any server message and then
 * re-enables the dealer control, on both a result and a timeout.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class BetResponseCallback implements TransportCallback {
    final GameActionListener outer;

    BetResponseCallback(GameActionListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        // The message is the first element of the packet's "ok" array.
        String msg = packet.getJsonArray("ok").getString(0);
        if (msg != null && msg.length() > 0) { // print ok message
            outer.activity.showToast(msg);
        }
        outer.activity.runOnUiThread(new ActionEnableTask(this));
    }

    @Override
    public final void onFailure(String errorCode, int callbackId) {
    }

    @Override
    public final void onTimeout(String message, int callbackId) {
        if (message != null && message.length() > 0) {
            outer.activity.showToast(message);
        }
        // The dealer control is turned back on after a timeout as well, so it does not stay
        // disabled when no reply comes.
        outer.activity.uiHandler.post(new ActionEnableDelayedTask(this));
    }

}
