/*
 * Plays one seat's payout step. It shows the given cards in the centre and on the seat, raises a
 * result alert for a PlayerSeat, then animates chips to the seat. The seat's cash changes later,
 * in DealAnimationCallback, when the chip animation ends. That callback also notifies pauseLock,
 * so a thread waiting on it resumes only after the chips land.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class DealAnimationTask implements Runnable {
    final Domino99Activity activity;
    final Card[] val$cards;
    final long val$coinDelay;
    final long val$showDelay;
    final Domino99Seat val$target;
    final long val$totalDelay;

    DealAnimationTask(Domino99Activity domino99Activity, Card[] cardArr, Domino99Seat domino99Seat, long j, long j2, long j3) {
        this.activity = domino99Activity;
        this.val$cards = cardArr;
        this.val$target = domino99Seat;
        this.val$showDelay = j;
        this.val$totalDelay = j2;
        this.val$coinDelay = j3;
    }

    @Override
    public final void run() {
        try {
            // An empty card array skips both card displays, but the chips are still sent.
            if (this.val$cards.length > 0) {
                this.activity.cardController.openCenterCards(this.val$cards, null);
                this.val$target.onSeatsUpdate(this.val$cards);
            }
            // Only seats of type PlayerSeat get the alert.
            if (this.val$target instanceof PlayerSeat) {
                this.activity.resultAlert.showAlert(1, this.val$target, this.activity.getWindowManager());
            }
            this.activity.chipController.sendChipToPlayer(this.val$target, this.val$showDelay, this.val$totalDelay, new DealAnimationCallback(this), true);
            this.val$target.getSeatOffset();
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
