/*
 * Finishes the animated deal from SeatPlayTask. It shows the new hand's scores with the task's
 * amount and name, and re-enables the mix button only while the seat is active.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;

final class SeatPlayCallback implements ActionCallback {
    final SeatPlayTask outer;
    final PlayerSeat val$playerSeat;

    SeatPlayCallback(SeatPlayTask seatPlayTaskVar, PlayerSeat playerSeat) {
        this.outer = seatPlayTaskVar;
        this.val$playerSeat = playerSeat;
    }

    @Override
    public final void onComplete() {
        int[] scores = this.val$playerSeat.computeHandScores();
        this.outer.activity.showResult(this.outer.val$amount, this.outer.val$name, scores);
        if (this.val$playerSeat.active) {
            this.outer.activity.mixButton.setEnabled(true);
        }
    }
}
