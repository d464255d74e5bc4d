/*
 * Routes the "ok" array of the open-cards reply to the activity. On timeout it posts a task that
 * shows the notice and re-enables discarding; failures are ignored and leave the button as it was.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class NotifyReplyHandler implements TransportCallback {
    final EmpatSatuActivity activity;

    NotifyReplyHandler(EmpatSatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        activity.handleOpenCards(response.getJsonArray("ok"));
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String errorMessage, int errorCode) {
        activity.uiHandler.post(new NotifyErrorTask(this, errorMessage));
    }
}
