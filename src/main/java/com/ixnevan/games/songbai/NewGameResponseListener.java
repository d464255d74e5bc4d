/*
 * Handles the reply to the flag request that TienlenActionListener sends with true on event 0. A
 * result posts PlayerTurnUpdater with the "ok" array. A timeout shows the message and posts
 * NoOpRunnable, and a failure is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class NewGameResponseListener implements TransportCallback {
    final TienlenActionListener parent;

    NewGameResponseListener(TienlenActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        this.parent.activity.uiHandler.post(new PlayerTurnUpdater(this.parent.activity, response.getJsonArray("ok")));
    }

    @Override
    public final void onFailure(String result, int result_code) {
    }

    @Override
    public final void onTimeout(String result, int result_code) {
        this.parent.activity.showMessage(result, result_code);
        this.parent.activity.uiHandler.post(new NoOpRunnable(this));
    }
}
