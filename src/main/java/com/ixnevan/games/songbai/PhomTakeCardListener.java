/*
 * Handles replies to the single card sent in mode 12. A result passes the ok array to
 * handleNextTurn, then restarts the check timer that mode 12 stopped. A timeout on the local
 * user's turn shows the message and re-enables discarding; otherwise it posts a toast.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomTakeCardListener implements TransportCallback {

    final PhomActionHandler owner;

    PhomTakeCardListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.handleNextTurn(res.getJsonArray("ok"));
        owner.activity.serverCheckTimer.start();
    }

    public final void onTimeout(String message, int code) {
        if (owner.activity.currentPlayerId.equals(owner.activity.app.getUserProfile().message)) {
            owner.activity.showMessage(message, code);
            owner.activity.uiHandler.post(new PhomTakeCardRunnable(this));
        } else {
            owner.activity.uiHandler.post(new PhomTakeCardErrorRunnable(this, message));
        }
    }
}
