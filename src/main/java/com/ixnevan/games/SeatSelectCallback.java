/*
 * When a seat is picked, opens that seat's profile through the game activity. A null seat is
 * ignored.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.ChatListener;
import com.ixnevan.customviews.SeatGeneral;

final class SeatSelectCallback implements ChatListener {
    private final GameActivity activity;

    SeatSelectCallback(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSeatSelected(SeatGeneral seat) {
        if(seat != null) {
            activity.showSeatProfile(seat);
        }
    }
}
