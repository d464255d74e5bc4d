/*
 * Receives the reply to the command GameActionListener sends for status 16 and hands the packet to
 * the activity's seat-info handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionResultCallback implements TransportCallback {
    final GameActionListener outer;

    ActionResultCallback(GameActionListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        outer.activity.handleSeatInfo(packet);
    }

    /**
     * Failures are dropped here, with no toast or state change.
     */
    @Override
    public final void onFailure(String errorCode, int callbackId) {
    }

    @Override
    public final void onTimeout(String message, int callbackId) {
        // Only a non-empty timeout message is shown as a toast; null or empty messages show
        // nothing.
        if (message != null && message.length() > 0) {
            outer.activity.showToast(message);
        }
    }

}
