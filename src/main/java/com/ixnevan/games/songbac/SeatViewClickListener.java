/*
 * Opens the activity's shop for a fixed seat, given at construction, when the attached view is
 * clicked.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

final class SeatViewClickListener implements View.OnClickListener {
    final SongBacActivity activity;
    final SeatGeneral seat;

    SeatViewClickListener(SongBacActivity activity, SeatGeneral seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final void onClick(View v) {
        activity.openShop(seat);
    }
}
