/*
 * Applies a parsed GameRecord through the activity. Seats are cleared and the action controls
 * reset with state -1 before the record is restored and applied, so the record is drawn onto an
 * empty seat layout. A GameException from any step is logged and skips the steps after it.
 */
package com.ixnevan.games;

import com.ixnevan.games.data.GameRecord;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class GiftResponseRunnable implements Runnable {
    final GiftResponseCallback parent;
    final GameRecord result;

    GiftResponseRunnable(final GiftResponseCallback parent, final GameRecord result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.parent.activity.seatHolderView.removeAllSeats();
            this.parent.activity.actionControls2.applyState(-1);
            this.parent.activity.restoreRecord(this.result);
            this.parent.activity.applyRecord(this.result);
        } catch (GameException e) {
            Logger.logError("GameActivity", e.getMessage(), e);
        }
    }
}
