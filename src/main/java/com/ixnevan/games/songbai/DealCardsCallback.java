/*
 * Runs when the deal animation from DealCardsTask ends. It hides the centre card and readies the
 * local user's hand if that seat is active. It then advances the timer and wakes one thread
 * waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class DealCardsCallback implements ActionCallback {
    final DealCardsTask outer;

    DealCardsCallback(DealCardsTask dealCardsTaskVar) {
        this.outer = dealCardsTaskVar;
    }

    @Override
    public final void onComplete() {
        this.outer.activity.cardController.setCenterCardVisible(false);
        PlayerSeat playerSeat = (PlayerSeat) this.outer.activity.seats.get(this.outer.activity.app.getUserProfile().message);
        // If the user has no seat, or the seat is inactive, the score display is skipped and the
        // mix button and drag state stay as they were.
        if (playerSeat != null && playerSeat.active) {
            int[] scores = playerSeat.computeHandScores();
            this.outer.activity.leftScore.setText(String.valueOf(scores[0]));
            this.outer.activity.rightScore.setText(String.valueOf(scores[1]));
            this.outer.activity.mixButton.setEnabled(true);
            playerSeat.setCardsEnabled(false);
            if (playerSeat instanceof PlayerSeat) {
                playerSeat.setDragEnabled(true);
            }
        }
        try {
            // A failure here is printed, not rethrown, so the notify below still runs.
            this.outer.activity.onTimerTick();
        } catch (GameException e) {
            e.printStackTrace();
        }
        synchronized (this.outer.activity.pauseLock) {
            this.outer.activity.pauseLock.notify();
        }
    }
}
