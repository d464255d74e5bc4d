/*
 * Handles the server reply to the request that CangKuLanButtonListener.onTimedEvent sends for
 * event 6. A result's "ok" array is passed to CangKuLanActivity.onOwnDiscard. A timeout queues
 * ActionErrorRunnableA on the activity's UI handler. onFailure does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionCallbackA implements TransportCallback {
    final CangKuLanButtonListener listener;

    ActionCallbackA(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        CangKuLanActivity.onOwnDiscard(this.listener.activity, objectPacket.getJsonArray("ok"));
    }

    @Override
    public final void onTimeout(String str, int i) {
        // The runnable is posted rather than run here, so the toast and control changes happen on
        // the handler's thread, not on the transport callback's thread.
        this.listener.activity.uiHandler.post(new ActionErrorRunnableA(this, str));
    }
}
