/*
 * Runs one seat's showdown step on the UI. It marks the given cards in the card controller,
 * updates the seat, starts the chip transfer with this task's delay and duration, and then shows
 * the seat's win alert. handler, data and extraMs are not read here; ActionCallback2 receives the
 * task and can reach them through it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

/**
 * Shows a seat's cards, then runs the bet chip animation and the seat's win alert.
 */
final class BaiToDealCardsTask implements Runnable {
    final BaiToActivity activity;
    final Card[] cards;
    final BaiToSeat seat;
    final long delayMs;
    final long durationMs;
    final long extraMs;
    /** Runs with data once the chips have reached the seat. */
    final BaiToListener handler;
    final Object data;

    BaiToDealCardsTask(BaiToActivity baiToActivity, Card[] cards, BaiToSeat seat, long delay, long duration, long extra,
            BaiToListener handler, Object data) {
        this.activity = baiToActivity;
        this.cards = cards;
        this.seat = seat;
        this.delayMs = delay;
        this.durationMs = duration;
        this.extraMs = extra;
        this.handler = handler;
        this.data = data;
    }

    public final void run() {
        try {
            // An empty array skips the card update, but the chips and the alert still run.
            if (this.cards.length > 0) {
                this.activity.cardController.updateCardHighlights(this.cards);
                this.seat.onSeatsUpdate(this.cards);
            }
            // The amount won and the pot left go straight to sendChipToPlayer, and ActionCallback2
            // receives this task.
            this.activity.chipController.sendChipToPlayer(this.seat, this.delayMs, this.durationMs,
                    new ActionCallback2(this), this.activity.spectating);
            // showWinAlert runs as soon as sendChipToPlayer returns, without waiting for its
            // callback.
            this.seat.showWinAlert(this.activity.spectating);
        } catch (GameException ex) {
            // A GameException from any step is logged, and the remaining steps are skipped.
            Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
        }
    }
}
