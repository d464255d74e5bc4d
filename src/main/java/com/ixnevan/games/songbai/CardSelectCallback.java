/*
 * Handles the reply to the request that sends the user's top card (event 3 in
 * CangKuLanButtonListener). A result is passed to onOwnCardPlayed, after which the server check
 * timer is restarted. A timeout posts CardSelectErrorRunnable.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class CardSelectCallback implements TransportCallback {
    final CangKuLanButtonListener listener;

    CardSelectCallback(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        CangKuLanActivity.onOwnCardPlayed(this.listener.activity, objectPacket.getJsonArray("ok"));
        // The timer is restarted only after the result has been handled. If onOwnCardPlayed
        // throws, the timer stays cancelled.
        this.listener.activity.serverCheckTimer.start();
    }

    @Override
    public final void onTimeout(String str, int i) {
        this.listener.activity.uiHandler.post(new CardSelectErrorRunnable(this, str));
    }
}
