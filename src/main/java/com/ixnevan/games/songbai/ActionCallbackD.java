/*
 * Handles the reply to the card-game request of type 7 sent for event 4. A result's "ok" array is
 * handed to CangKuLanActivity.finishGame. A timeout shows the message, then posts
 * ActionStateRunnable, which puts the action controls into state 6.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionCallbackD implements TransportCallback {
    final CangKuLanButtonListener listener;

    ActionCallbackD(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        CangKuLanActivity.finishGame(this.listener.activity, objectPacket.getJsonArray("ok"));
    }

    @Override
    public final void onTimeout(String str, int i) {
        this.listener.activity.showMessage(str, i);
        // The message is shown before the post, so it appears even if the handler runs the state
        // change later.
        this.listener.activity.uiHandler.post(new ActionStateRunnable(this));
    }
}
