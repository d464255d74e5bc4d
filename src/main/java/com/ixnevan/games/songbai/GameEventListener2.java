/*
 * Handles the reply to a start-game request. The whole packet, not just an "ok" array, is passed
 * to CangKuLanActivity.onStartGame. A timeout shows the message and posts PanelStateRunnable to
 * reset the controls. onFailure does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class GameEventListener2 implements TransportCallback {
    final CangKuLanActivity activity;

    GameEventListener2(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        CangKuLanActivity.onStartGame(this.activity, objectPacket);
    }

    @Override
    public final void onTimeout(String str, int i) {
        this.activity.showMessage(str, i);
        this.activity.uiHandler.post(new PanelStateRunnable(this));
    }
}
