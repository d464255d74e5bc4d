/*
 * Callback for the type 1 empty request that ActionHandler sends on event 10. Results pass their
 * ok array to onCardPlayed, failures are ignored, and timeouts post ErrorEnableTakeTask to the UI
 * thread.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class HomeClickListener implements TransportCallback {
    final ActionHandler owner;

    HomeClickListener(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        this.owner.activity.onCardPlayed(result.getJsonArray("ok"));
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        this.owner.activity.uiHandler.post(new ErrorEnableTakeTask(this, message));
    }
}
