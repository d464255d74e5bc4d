package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * Runnable that clears active seats when the next turn belongs to the local user, then always
 * calls onTimerTick; a GameException from the tick is printed.
 */
final class TurnCheckTask implements Runnable {

    public final void run() {
        if (this.activity.nextPlayerId.equals(this.activity.app.getUserProfile().message)) {
            CangKuLanActivity.clearActiveSeats(this.activity);
        }
        try {
            this.activity.onTimerTick();
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

    TurnCheckTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}
