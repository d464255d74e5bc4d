/*
 * Handles the reply to the flag request sent with true. Results go to loginCallback just as in the
 * false variant, but a timeout shows the message directly and posts only a task that does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class TimerReplyHandler implements TransportCallback {
    final ActionListener parent;

    TimerReplyHandler(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket response) throws JSONException {
        parent.activity.loginCallback.onResult(response);
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String errorMessage, int errorCode) {
        parent.activity.showMessage(errorMessage, errorCode);
        parent.activity.uiHandler.post(new NoOpTask(this));
    }
}
