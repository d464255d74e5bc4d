/*
 * Runnable that sets every other active seat's card count to 7 and picks the action state from who
 * holds the turn. It then hides the indicator, sets the center count to index and clears the
 * discards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class ResetTurnTask implements Runnable {

    public final void run() {
        try {
            Enumeration<SeatGeneral> enm = this.activity.seats.elements();
            while (enm.hasMoreElements()) {
                PlayerSeat seat = (PlayerSeat) enm.nextElement();
                if (seat.active
                        && !seat.playerInfo.message.equals(this.activity.app.getUserProfile().message)) {
                    seat.setCardCount(7);
                }
            }

            // The turn owner is nextPlayerId unless that is empty, in which case currentPlayerId
            // is used. For example, an empty nextPlayerId and a currentPlayerId equal to the local
            // id give state 4.
            String playerId = "".equals(this.activity.nextPlayerId) ? this.activity.currentPlayerId : this.activity.nextPlayerId;
            if (playerId.equals(this.activity.app.getUserProfile().message)) {
                this.activity.actionControls.applyState(4);
            } else {
                this.activity.actionControls.applyState(-1);
            }

            this.activity.cardController.setIndicatorVisible(false);
            this.activity.cardController.setCardCount(this.index);
            this.activity.clearDiscards();
        } catch (Exception e) {
            // Any failure, including a seat that is not a PlayerSeat, is logged and skips all
            // remaining steps.
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    ResetTurnTask(CangKuLanActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    final int index;
    final CangKuLanActivity activity;
}
