/*
 * Routes the reply of a play-now request to the lobby. A packet carrying "ok" goes whole to
 * handleRoomResponse, and any other reply only hides the loading view. A transport failure or
 * timeout shows its message together with its code.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Reply to "play now": the server picks the table, and handleRoomResponse starts it.
 */
final class BetCallback implements TransportCallback {
    final LobbyActivity_v2 activity;

    BetCallback(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket result) {
        if (result.has("ok")) {
            activity.handleRoomResponse(result);
        } else {
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public final void onFailure(String error, int code) {
        activity.showMessage(error, code);
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showMessage(error, code);
    }
}
