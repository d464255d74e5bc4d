/*
 * Seat tap handler whose behavior is fixed at construction by mode. Mode 0 selects the seat at
 * seatIndex. Mode 1 opens the friend list for a seat index computed relative to the local user's
 * seat. Any other mode does nothing. Errors are logged rather than thrown.
 */
package com.ixnevan.games;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

final class SeatClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int mode;
    final int seatIndex;

    SeatClickListener(final GameActivity activity, final int mode, final int seatIndex) {
        this.activity = activity;
        this.mode = mode;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.mode == 0) {
                this.activity.selectSeat(this.seatIndex);
            } else if (this.mode == 1) {
                // If the local user's seat lookup or getSeatIndex throws, index stays -1, and
                // openFriendListForSeat is still called with -1.
                int index = -1;
                try {
                    SeatGeneral seat = this.activity.seats.get(this.activity.app.getUserProfile().message);
                    index = this.activity.getSeatIndex(seat, this.seatIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.openFriendListForSeat(index);
            }
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error@initSeatHolder:" + e.getMessage(), e);
        }
    }
}
