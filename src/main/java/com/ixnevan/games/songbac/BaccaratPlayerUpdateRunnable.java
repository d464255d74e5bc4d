/*
 * Refreshes the table after a player change, shows the given message, and calls onTimerTick when
 * the changed player is the current player.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class BaccaratPlayerUpdateRunnable implements Runnable {

    final String message;
    final String playerId;
    final BaccaratActivity activity;

    BaccaratPlayerUpdateRunnable(BaccaratActivity activity, String playerId, String message) {
        this.activity = activity;
        this.playerId = playerId;
        this.message = message;
    }

    @Override
    public final void run() {

        // -1 marks a player id with no seat, and such a player gets no seat tap binding below.
        int seatIndex = activity.seats.containsKey(playerId) ? activity.seats.get(playerId).getSeatIndex() : -1;
        // Set to 1 when the signed-in user has a seat at the table and 0 otherwise, then passed on
        // to bindSeatTap.
        int isInGame = 0;

        if (activity.seats.containsKey(activity.app.getUserProfile().message)) {
            isInGame = 1;
        }

        // A change to the user's own entry redraws all seats instead of binding one.
        if (playerId.equals(activity.app.getUserProfile().message)) {
            activity.refreshSeats();
        } else if (seatIndex != -1) {
            activity.bindSeatTap(seatIndex, isInGame);
        }

        activity.showMessage(message);

        Logger.logDebug("BaccaratActivity", "SBI7: " + activity.currentPlayerId + " " + playerId);

        if (activity.currentPlayerId.equals(playerId)) {
            try {
                activity.onTimerTick();
            } catch (GameException ge) {
                Logger.logError("BaccaratActivity", ge.getMessage(), ge);
            }
        }
    }
}
