/*
 * When the local user no longer holds a seat, this switches the table out of its seated layout and
 * refreshes all seats. If the user is still seated, it does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;

import java.util.Enumeration;

final class LeaveSeatTask implements Runnable {
    final Domino99Activity activity;

    LeaveSeatTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        if (!this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
            // 8 is Android's View.GONE, so the user panel drops out of the layout.
            this.activity.userPanel.setVisibility(8);
            this.activity.seatHolderView.setCompactLayout(false);
            Enumeration<SeatGeneral> elements = this.activity.seats.elements();
            while (elements.hasMoreElements()) {
                ((Domino99Seat) elements.nextElement()).updateCardMargins(false);
            }
            this.activity.refreshSeats();
        }
    }
}
