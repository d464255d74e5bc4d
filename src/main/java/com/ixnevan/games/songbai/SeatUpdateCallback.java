/*
 * Seat event listener that carries an action code and text, and shows that status on the seat that
 * raised the event.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.SeatEventListener;

final class SeatUpdateCallback implements SeatEventListener {
    final Domino99Activity activity;
    final int val$action;
    final String val$extra;

    SeatUpdateCallback(Domino99Activity domino99Activity, int i, String str) {
        this.activity = domino99Activity;
        this.val$action = i;
        this.val$extra = str;
    }

    @Override
    public final void onSeatAction(Domino99Seat domino99Seat) {
        // The status shows only while the total bet is above zero. At zero or below, the event is
        // ignored.
        if (this.activity.chipController.getTotalBet() > 0) {
            domino99Seat.showStatus(this.val$action, this.val$extra);
        }
    }
}
