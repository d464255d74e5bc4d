/*
 * Transport callback for a server request. A result stores the packet's "ok" array as discard
 * choices and posts a task that sets the action panel. A timeout posts a task that toasts the
 * given id. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class GameResponseListener implements TransportCallback {

    @Override
    public final void onResult(ObjectPacket packet)
            throws JSONException {
        // If getJsonArray throws JSONException, it propagates out of onResult before anything is
        // posted.
        CangKuLanActivity.setDiscardChoices(this.activity, packet.getJsonArray("ok"));
        this.activity.uiHandler.post(new ShowActionPanelTask(this));
    }

    @Override
    public final void onFailure(String message, int code) {
    }

    @Override
    public final void onTimeout(String playerId, int extra) {
        this.activity.uiHandler.post(new PlayerActionTask(this, playerId));
    }

    GameResponseListener(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}
