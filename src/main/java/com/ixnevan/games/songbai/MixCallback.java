/*
 * Completion hook for the deal started by MixClickListener. It shows the mixed hand's scores and
 * re-enables the mix button only while the seat is active.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;

final class MixCallback implements ActionCallback {
    final MixClickListener outer;
    final PlayerSeat val$playerSeat;

    MixCallback(MixClickListener mixClickListener, PlayerSeat playerSeat) {
        this.outer = mixClickListener;
        this.val$playerSeat = playerSeat;
    }

    @Override
    public final void onComplete() {
        int[] scores = this.val$playerSeat.computeHandScores();
        // The first argument is fixed at 1 and the name is empty.
        this.outer.activity.showResult(1, "", scores);
        if (this.val$playerSeat.active) {
            this.outer.activity.mixButton.setEnabled(true);
        }
    }
}
