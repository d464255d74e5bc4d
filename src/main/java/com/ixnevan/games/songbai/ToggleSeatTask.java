/*
 * Resets drag state on the local user's seat when run. The seat is found by the profile's message
 * value at run time, not at construction.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class ToggleSeatTask implements Runnable {
    final RemiActivity activity;

    ToggleSeatTask(RemiActivity remiActivity) {
        this.activity = remiActivity;
    }

    public final void run() {
        ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
    }
}
