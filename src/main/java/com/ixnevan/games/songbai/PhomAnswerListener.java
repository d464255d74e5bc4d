package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Handles the reply to mode 10: the "ok" array goes to handleTurnMove. Failures are reported like timeouts.
 */
final class PhomAnswerListener implements TransportCallback {

    final PhomActionHandler owner;

    PhomAnswerListener(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void onFailure(String message, int code) {
        onTimeout(message, code);
    }

    public final void onResult(ObjectPacket res) throws JSONException {
        owner.activity.handleTurnMove(res.getJsonArray("ok"));
    }

    public final void onTimeout(String message, int code) {
        owner.activity.uiHandler.post(new PhomAnswerErrorRunnable(PhomAnswerListener.this,
                message));
    }
}
