/*
 * Handles the reply to the flag request sent with false for event 1. A result is forwarded to
 * CangKuLanActivity.postArrayUpdate, like ActionCallbackB. A timeout posts ActionErrorRunnableB,
 * which shows a toast and re-enables the unready button.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionCallbackC implements TransportCallback {
    final CangKuLanButtonListener listener;

    ActionCallbackC(CangKuLanButtonListener cangKuLanButtonListener) {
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
        // The timeout text travels inside the runnable so it can be toasted on the UI thread.
        this.listener.activity.uiHandler.post(new ActionErrorRunnableB(this, str));
    }
}
