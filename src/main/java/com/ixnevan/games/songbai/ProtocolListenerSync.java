/*
 * Callback for the type 4 grouping request of event 17. A result stores the groupings through
 * loadPendingGroups, then switches the controls to state 11 on the UI thread.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ProtocolListenerSync implements TransportCallback {
    final ActionHandler owner;

    ProtocolListenerSync(ActionHandler owner) {
        this.owner = owner;
    }

    public final void onResult(ObjectPacket result) throws JSONException {
        RemiActivity.loadPendingGroups(owner.activity, result.getJsonArray("ok"));
        owner.activity.uiHandler.post(new ShowPhaseElevenTask(this));
    }

    public final void onFailure(String message, int code) {
    }

    public final void onTimeout(String message, int code) {
        owner.activity.showNetworkNotice(message);
        // Because && binds tighter than ||, state 11 is restored in two cases: the local user is
        // the next player, or the local user is the current player while nextPlayerId is empty.
        if (owner.activity.nextPlayerId.equals(owner.activity.app.getUserProfile().message)
                || owner.activity.currentPlayerId.equals(owner.activity.app.getUserProfile().message)
                && owner.activity.nextPlayerId.equals("")) {
            owner.activity.uiHandler.post(new ShowPhaseElevenAltTask(this));
        }
    }
}
