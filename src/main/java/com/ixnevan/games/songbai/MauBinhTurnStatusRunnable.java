/*
 * Applies a turn-status update whose element 0 is the state. The local seat, if present, is
 * revealed only while the activity is not playing and the state is 1. The controls are then
 * updated with that state. Any exception, such as a missing index, ends the update quietly.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

import org.json.JSONArray;

final class MauBinhTurnStatusRunnable implements Runnable {

    final JSONArray array;
    final MauBinhActivity activity;

    MauBinhTurnStatusRunnable(MauBinhActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    public final void run() {
        try {
            int state = array.getInt(0);
            PlayerSeat mySeat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
            if (mySeat != null) {
                mySeat.setRevealed(!activity.isPlaying && state == 1);
            }
            // The control update is skipped until the own profile is set.
            if (activity.profile != null) {
                activity.updateControlState(state, 0, activity.profile.verified);
            }
        } catch (Exception ex) {
        }
    }
}
