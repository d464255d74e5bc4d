/*
 * Handles replies to action 7 from mode 14. The ok array starts a new round through
 * handleNewRound. A timeout shows the message and posts a runnable that sets state 15. Failures
 * are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomStartListener
        implements TransportCallback {

    final PhomActionHandler owner;

    PhomStartListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.handleNewRound(res.getJsonArray("ok"));
    }

    public final void onTimeout(String message, int code) {
        owner.activity.showMessage(message, code);
        owner.activity.uiHandler.post(new PhomStartErrorRunnable(PhomStartListener.this));
    }
}
