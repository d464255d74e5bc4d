/*
 * Transport callback for game requests: results go straight to onJsonResult on the calling thread,
 * and failures are ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class GameCallback implements TransportCallback {

    final GameActivity gameActivity;

    GameCallback(final GameActivity activity) {
        this.gameActivity = activity;
    }

    @Override
    public void onResult(final ObjectPacket response) throws JSONException {
        this.gameActivity.onJsonResult(response);
    }

    @Override
    public void onFailure(String arg0, int arg1) {
    }

    @Override
    public void onTimeout(String message, int code) {
        // A timeout first advances the turn, then shows the message as a network notice on the UI
        // thread.
        gameActivity.onNextTurn();
        gameActivity.runOnUiThread(new ErrorMessageRunnable(this, message));
    }

}
