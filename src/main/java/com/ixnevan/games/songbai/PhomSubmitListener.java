/*
 * Handles replies to action 4 from mode 15. The ok array goes to handleOpenCards. A timeout posts
 * a toast runnable that also re-enables the discard button. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomSubmitListener
        implements TransportCallback {

    final PhomActionHandler owner;

    PhomSubmitListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.handleOpenCards(res.getJsonArray("ok"));
    }

    public final void onTimeout(String message, int code) {
        owner.activity.uiHandler.post(new PhomSubmitErrorRunnable(PhomSubmitListener.this,
                message));
    }
}
