package com.ixnevan.games;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Every outcome hides the loading indicator. Success runs the packet on the UI thread, and an
 * error also shows the message.
 */
final class GameEventHandler extends BaseCallback {

    final GameActivity gameActivity;

    private GameEventHandler (GameActivity activity) {
        this.gameActivity = activity;
    }

    /**
     * marker is ignored; it only selects this constructor.
     */
    GameEventHandler(GameActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onSuccess(ObjectPacket response) {
        gameActivity.showLoading(false);
        gameActivity.runOnUiThread(new EventRunnable(this, response));
    }

    @Override
    public void onFailure(String arg0, int arg1) {
        gameActivity.showLoading(false);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onError(String message, int code) {
        gameActivity.showError(message, code);
        gameActivity.showLoading(false);
    }
}
