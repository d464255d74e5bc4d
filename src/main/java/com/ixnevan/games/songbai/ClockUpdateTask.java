/*
 * Sets the action controls for whether the local user holds a seat, then rebuilds the seat cards
 * from the packet.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class ClockUpdateTask implements Runnable {
    final Domino99Activity activity;
    final ArrayPacket val$response;

    ClockUpdateTask(Domino99Activity domino99Activity, ArrayPacket arrayPacket) {
        this.activity = domino99Activity;
        this.val$response = arrayPacket;
    }

    @Override
    public final void run() {
        // The user counts as seated when the seats map has a key equal to the profile's message. A
        // seated user gets state 104; anyone else gets -1.
        this.activity.actionControls.applyState(this.activity.seats.containsKey(this.activity.app.getUserProfile().message) ? 104 : -1);
        try {
            this.activity.restoreSeatCards(this.val$response.getJsonArray(1));
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Error@394:" + e.getMessage(), e);
        }
    }
}
