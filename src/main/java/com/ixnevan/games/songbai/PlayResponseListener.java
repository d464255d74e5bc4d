package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PlayResponseListener implements TransportCallback {
    final TienlenActionListener parent;

    PlayResponseListener(TienlenActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        TienlenActivity.processOwnPlay(this.parent.activity, response.getJsonArray("ok"));
        // The timer restarts only after the result is applied, since event 3 cancelled it before
        // sending.
        this.parent.activity.serverCheckTimer.start();
    }

    @Override
    public final void onFailure(String result, int result_code) {
        onTimeout(result, result_code);
    }

    @Override
    public final void onTimeout(String result, int result_code) {
        // On a timeout or failure the owner sees the message and gets mode 4, while everyone else
        // gets a turn refresh carrying the text. The timer that event 3 cancelled starts again.
        if (this.parent.activity.currentPlayerId.equals(this.parent.activity.app.getUserProfile().message)) {
            this.parent.activity.showMessage(result, result_code);
            this.parent.activity.uiHandler.post(new MenuStateRunnable(this));
        } else {
            this.parent.activity.uiHandler.post(new TurnRefreshRunnable(this, result));
        }
        this.parent.activity.serverCheckTimer.start();
    }
}
