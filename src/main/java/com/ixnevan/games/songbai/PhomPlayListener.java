/*
 * Handles replies to the cards sent in mode 11, passing the ok array to handleDrawCard. On a
 * timeout during the local user's turn, it shows the message and restores the controls; on another
 * player's turn it posts a toast runnable instead. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomPlayListener
        implements TransportCallback {

    final PhomActionHandler owner;

    PhomPlayListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.handleDrawCard(res.getJsonArray("ok"));
    }

    public final void onTimeout(String message, int code) {
        if (owner.activity.currentPlayerId.equals(owner.activity.app.getUserProfile().message)) {
            owner.activity.showMessage(message, code);
            owner.activity.uiHandler.post(new PhomPlayEnableRunnable(this));
        } else {
            owner.activity.uiHandler.post(new PhomPlayErrorRunnable(this, message));
        }
    }
}
