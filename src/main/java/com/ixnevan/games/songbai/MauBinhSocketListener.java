/*
 * Routes server results to the activity's onJsonResult. On a timeout it shows the message, then
 * posts a runnable to the UI handler that restores control state 2. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class MauBinhSocketListener implements TransportCallback {

    final MauBinhActivity activity;

    MauBinhSocketListener(MauBinhActivity activity) {
        this.activity = activity;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        activity.onJsonResult(res);
    }

    public final void onTimeout(String message, int code) {
        activity.showMessage(message, code);
        activity.uiHandler.post(new MauBinhShowTurnRunnable(MauBinhSocketListener.this));
    }
}
