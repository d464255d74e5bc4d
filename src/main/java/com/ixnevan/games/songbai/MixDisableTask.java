/*
 * Locks the local user's hand and the mix button. The toast warning shows only when that seat is
 * active.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.utils.Logger;

final class MixDisableTask implements Runnable {
    final Domino99Activity activity;

    MixDisableTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
        // If the user has no seat, the drag and card flags are left as they were.
        if (playerSeat != null) {
            Logger.logTagged("Domino99Activity", "Disable");
            playerSeat.setDragEnabled(false);
            playerSeat.setCardsEnabled(false);
            if (playerSeat.active) {
                this.activity.showToast(this.activity.getString(R.string.not_enough_to_mix));
            }
        }
        // The button is disabled even when the user has no seat.
        this.activity.mixButton.setEnabled(false);
    }
}
