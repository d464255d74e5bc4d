/*
 * Handles the reply to the flag request sent with true for event 0. A result's "ok" array goes to
 * CangKuLanActivity.postArrayUpdate. A timeout shows the message with its code, then posts
 * EnableButtonRunnable to turn the ready button back on.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionCallbackB implements TransportCallback {
    final CangKuLanButtonListener listener;

    ActionCallbackB(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        CangKuLanActivity.postArrayUpdate(this.listener.activity, objectPacket.getJsonArray("ok"));
    }

    @Override
    public final void onTimeout(String str, int i) {
        // The message is shown directly with the numeric code. Only the button change goes through
        // the UI handler.
        this.listener.activity.showMessage(str, i);
        this.listener.activity.uiHandler.post(new EnableButtonRunnable(this));
    }
}
