/*
 * Rebuilds all seats from a round-state array, clearing the seats and the pending hand first. It
 * restores the local user's seat before all others, refreshes the seats, then picks the
 * action-control state from the local seat. Index 0 must hold an integer and index 1 an array of
 * per-player arrays, each starting with the string compared against the local user's profile
 * message. Any exception stops the rebuild silently, leaving the seats as far as they had got.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class RoundStateTask implements Runnable {
    final RemiActivity activity;
    final JSONArray array;

    RoundStateTask(RemiActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    public final void run() {
        try {
            this.activity.clearSeats();
            RemiActivity.resetPendingHand(this.activity);
            JSONArray array = this.array;
            int i = array.getInt(0);
            array = this.array.getJSONArray(1);
            // Restore the own seat first, then all other players
            for (i = 0; i < array.length(); i++) {
                JSONArray playerData = array.getJSONArray(i);
                // Only the first entry that matches the local user is restored here. The second
                // loop skips every matching entry, so a duplicate entry for the local user is
                // restored once.
                if (playerData.getString(0).equals(this.activity.app.getUserProfile().message)) {
                    this.activity.restoreSeat(playerData);
                    break;
                }
            }
            for (i = 0; i < array.length(); i++) {
                JSONArray playerData = array.getJSONArray(i);
                if (!playerData.getString(0).equals(this.activity.app.getUserProfile().message)) {
                    this.activity.restoreSeat(playerData);
                }
            }
            this.activity.refreshSeats();
            // With no local seat the controls go to state -1. Otherwise isActive2 chooses state 13
            // when true and state 9 when false.
            PhomSeat userSeat = (PhomSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
            if (userSeat != null) {
                userSeat.onStateChanged(false, userSeat.playerInfo.message.equals(this.activity.app.getUserProfile().message));
                if (userSeat.isActive2()) {
                    this.activity.actionControls.applyState(13);
                } else {
                    this.activity.actionControls.applyState(9);
                }
            } else {
                this.activity.actionControls.applyState(-1);
            }
        } catch (JSONException ignored) {
        } catch (Exception ignored) {
        }
    }
}
