/*
 * Runnable that handles a player being removed from the table. It drops the player's seat, then
 * refreshes or rebinds seats, re-evaluates the turn if that player held it, and finally updates
 * the center card display from nextTurn and index. The local user is identified by the user
 * profile's message value, which also keys the seats map.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PlayerTurnUpdateTask implements Runnable {

    public final void run() {
        // removePlayer gives a seat index, and that index is used only when it is not -1.
        int seatIdx = this.activity.removePlayer(this.playerId);
        // Read after the removal, so it is 1 if the local user still has a seat in the map and 0
        // otherwise.
        int isOwnSeat = this.activity.seats.containsKey(this.activity.app.getUserProfile().message) ? 1 : 0;

        if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
            this.activity.cardController.setIndicatorVisible(false);
        }

        // If the local user was the one removed, all seats are refreshed and the controls go to
        // state -1. For anyone else, the freed seat index is rebound with the own-seat flag.
        if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
            this.activity.refreshSeats();
            try {
                this.activity.actionControls.applyState(-1);
            } catch (GameException e) {
                e.printStackTrace();
            }
        } else if (seatIdx != -1) {
            this.activity.bindSeatTap(seatIdx, isOwnSeat);
        }

        Logger.logDebug("BaiVietActivity", "SBI7: " + this.activity.currentPlayerId
                + " " + this.playerId);

        // If the removed player held the turn, onTimerTick runs first. currentPlayerId is then
        // checked again, because the tick may have changed it.
        if (this.activity.currentPlayerId.equals(this.playerId)) {
            try {
                this.activity.onTimerTick();
            } catch (GameException e) {
                Logger.logError("BaiVietActivity", e.getMessage(),
                        e);
            }

            if (this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message)) {
                // With no last cards, the indicator keeps its previous visibility. Otherwise it is
                // shown only when canPlayOwnSeat rejects the last cards' type.
                if (this.activity.lastCards != null) {
                    if (!CangKuLanActivity.canPlayOwnSeat(this.activity, this.activity.lastCards.getType())) {
                        Logger.logTagged("CangKuLanActivity", "KO CO CHAT");
                        this.activity.cardController.setIndicatorVisible(true);
                    } else {
                        Logger.logTagged("CangKuLanActivity", "CO CHAT");
                        this.activity.cardController.setIndicatorVisible(false);
                    }
                }
            } else {
                this.activity.cardController.setIndicatorVisible(false);
            }
        }

        // An empty nextTurn hides the center card; otherwise the center count is set to index, for
        // example 12.
        if ("".equals(this.nextTurn)) {
            this.activity.cardController.setCenterCardVisible(false);
        } else {
            this.activity.cardController.setCardCount(this.index);
        }
    }

    PlayerTurnUpdateTask(CangKuLanActivity activity,
            String playerId, String nextTurn, int index) {
        this.activity = activity;
        this.playerId = playerId;
        this.nextTurn = nextTurn;
        this.index = index;
    }

    final String playerId;
    final String nextTurn;
    final int index;
    final CangKuLanActivity activity;
}
