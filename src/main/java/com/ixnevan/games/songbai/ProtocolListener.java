/*
 * Callback for the false flag request of event 8. Results are forwarded unchanged to the
 * activity's loginCallback, failures are ignored, and timeouts post ErrorToastTask to show a
 * notice.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ProtocolListener implements TransportCallback {
    final ActionHandler owner;

    ProtocolListener(ActionHandler actionHandler) {
        this.owner = actionHandler;
    }

    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        this.owner.activity.loginCallback.onResult(objectPacket);
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        this.owner.activity.uiHandler.post(new ErrorToastTask(this, message));
    }
}
