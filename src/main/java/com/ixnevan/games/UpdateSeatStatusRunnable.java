/*
 * Handles a player's removal from the table. It removes the player, rebinds seat taps or refreshes
 * the seats, and shows the message as a toast. When the removed player held the turn, it also runs
 * onTimerTick.
 */
package com.ixnevan.games;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class UpdateSeatStatusRunnable implements Runnable {
    final GameActivity activity;
    final String userId;
    final String message;

    UpdateSeatStatusRunnable(GameActivity activity, String userId, String message) {
        this.activity = activity;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public final void run() {
        int seatIndex = this.activity.removePlayer(userId);
        // event is 1 when the local user is still seated after the removal, else 0. For example,
        // removing another player from seat 3 while the local user sits leads to bindSeatTap(3,
        // 1), and an index of -1 skips the rebind.
        int event = this.activity.seats.containsKey(this.activity.app.getUserProfile().message) ? 1 : 0;
        // When the local user is the one removed, all seats are refreshed and the action controls
        // reset with state -1 instead of rebinding a single seat.
        if (userId.equals(this.activity.app.getUserProfile().message)) {
            this.activity.refreshSeats();
            try {
                this.activity.actionControls2.applyState(-1);
            } catch (GameException e) {
                e.printStackTrace();
            }
        } else if (seatIndex != -1) {
            this.activity.bindSeatTap(seatIndex, event);
        }
        this.activity.showToast(this.message);
        Logger.logDebug("GameActivity", "SBI7: " + this.activity.currentPlayerId + " " + userId);
        if (this.activity.currentPlayerId.equals(userId)) {
            try {
                this.activity.onTimerTick();
            } catch (GameException e2) {
                Logger.logError("GameActivity", e2.getMessage(), e2);
            }
        }
    }
}
