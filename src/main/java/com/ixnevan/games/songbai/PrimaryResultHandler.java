/*
 * Handles the reply to the flag request sent with false. Results go to the activity's
 * loginCallback, a timeout posts a network notice, and failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PrimaryResultHandler implements TransportCallback {
    final ActionListener parent;

    PrimaryResultHandler(ActionListener parent) {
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
        parent.activity.uiHandler.post(new ShowErrorTask2(this, errorMessage));
    }
}
