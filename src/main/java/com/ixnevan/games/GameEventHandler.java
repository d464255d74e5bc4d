/*
 * Callback for game event requests. It hides the loading indicator on result, failure and timeout,
 * and it moves result handling to the UI thread through EventRunnable.
 */
package com.ixnevan.games;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class GameEventHandler extends BaseCallback {

    final GameActivity gameActivity;

    private GameEventHandler (GameActivity activity) {
        this.gameActivity = activity;
    }

    /**
     * The marker byte is ignored; this constructor only delegates to the private one, which other
     * classes cannot call.
     */
    GameEventHandler(GameActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onResult(ObjectPacket response) {
        gameActivity.setLoadingVisible(false);
        gameActivity.runOnUiThread(new EventRunnable(this, response));
    }

    @Override
    public void onFailure(String arg0, int arg1) {
        gameActivity.setLoadingVisible(false);
    }

    @Override
    public boolean isConnected() {
        // Always reports connected, whatever the transport state.
        return true;
    }

    @Override
    public void onTimeout(String message, int code) {
        gameActivity.showMessage(message, code);
        gameActivity.setLoadingVisible(false);
    }
}
