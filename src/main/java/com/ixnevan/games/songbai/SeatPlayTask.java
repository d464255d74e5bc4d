/*
 * Puts a new set of cards into the local user's seat in one of two ways. One is an animated deal
 * that reports through SeatPlayCallback. The other replaces the hand at once and reports directly.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class SeatPlayTask implements Runnable {
    final Domino99Activity activity;
    final int val$amount;
    final Card[] val$cards;
    final String val$name;
    final boolean val$takeOut;

    SeatPlayTask(Domino99Activity domino99Activity, boolean z, Card[] cardArr, int i, String str) {
        this.activity = domino99Activity;
        this.val$takeOut = z;
        this.val$cards = cardArr;
        this.val$amount = i;
        this.val$name = str;
    }

    @Override
    public final void run() {
        PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
        // If the user has no seat, nothing happens.
        if (playerSeat != null) {
            playerSeat.resetDragState();
            if (this.val$takeOut) {
                playerSeat.dealCards(this.val$cards, new SeatPlayCallback(this, playerSeat));
                return;
            }
            // The direct path resets the seat, takes the cards and shows scores at once, matching
            // what the callback does after the animated path.
            playerSeat.onReset2();
            playerSeat.receiveCards(this.val$cards);
            int[] scores = playerSeat.computeHandScores();
            this.activity.showResult(this.val$amount, this.val$name, scores);
            if (playerSeat.active) {
                this.activity.mixButton.setEnabled(true);
            }
        }
    }
}
