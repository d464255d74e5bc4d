/*
 * Handles the reply to the flag request that TienlenActionListener sends with false on event 1. A
 * result posts PlayerTurnUpdater with the "ok" array to the UI thread. A timeout posts
 * RemoveUserRunnable with the error text, and a failure does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class JoinResponseListener implements TransportCallback {
    final TienlenActionListener parent;

    JoinResponseListener(TienlenActionListener parent) {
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
        this.parent.activity.uiHandler.post(new RemoveUserRunnable(this, result));
    }
}
