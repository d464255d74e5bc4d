/*
 * Clears all seats, resets the action controls with state -1 and applies the record, without the
 * restoreRecord call that GiftResponseRunnable makes. A GameException stops the remaining steps
 * and is caught with no further action.
 */
package com.ixnevan.games;

import com.ixnevan.games.data.GameRecord;
import com.ixnevan.utils.GameException;

final class MoneyRequestRunnable implements Runnable {
    final MoneyRequestCallback parent;
    final GameRecord result;

    MoneyRequestRunnable(final MoneyRequestCallback parent, final GameRecord result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.parent.activity.seatHolderView.removeAllSeats();
            this.parent.activity.actionControls2.applyState(-1);
            this.parent.activity.applyRecord(this.result);
        } catch (GameException gme) {
        }
    }
}
