/*
 * Shows the deck count on the card controller and sets the displayed card count of every other
 * active seat to 7. The user's own seat and inactive seats are left unchanged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class StateBroadcastRunnable implements Runnable {
    final int deckCount;
    final CangKuLanActivity activity;

    StateBroadcastRunnable(CangKuLanActivity cangKuLanActivity, int i) {
        this.activity = cangKuLanActivity;
        this.deckCount = i;
    }

    @Override
    public final void run() {
        try {
            // The deck count is applied first, so it is shown even if a seat update later fails.
            this.activity.cardController.setCardCount(this.deckCount);
            Enumeration elements = this.activity.seats.elements();
            while (elements.hasMoreElements()) {
                PlayerSeat playerSeat = (PlayerSeat) elements.nextElement();
                if (playerSeat.active && !playerSeat.playerInfo.message.equals(this.activity.app.getUserProfile().message)) {
                    playerSeat.setCardCount(7);
                }
            }
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
