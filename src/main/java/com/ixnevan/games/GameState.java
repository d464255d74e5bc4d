/*
 * Network callback for a request made from GameActivity. A success only hides the loading view. A
 * failure and a timeout are handled the same way: they hide it and show the server message with
 * its error code.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Reply to the sit-down request (a seat tap) and to the stand-up request. The seat change itself
 * arrives later as a server push; an error is shown to the user.
 */
final class GameState implements TransportCallback {
    final GameActivity activity;

    GameState(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) {
        this.activity.setLoadingVisible(false);
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        // Failures reuse the timeout path, so both show the same message.
        onTimeout(message, errorCode);
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        this.activity.setLoadingVisible(false);
        this.activity.showMessage(message, errorCode);
    }
}
