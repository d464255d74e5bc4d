/*
 * Handles replies to the flag request sent with false in mode 8. Results go to loginCallback. On a
 * timeout it posts a toast with the message instead of calling showMessage. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomSendCardListener
        implements TransportCallback {

    final PhomActionHandler owner;

    PhomSendCardListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.loginCallback.onResult(res);
    }

    public final void onTimeout(String message, int code) {
        owner.activity.uiHandler.post(new PhomSendCardErrorRunnable(PhomSendCardListener.this,
                message));
    }
}
