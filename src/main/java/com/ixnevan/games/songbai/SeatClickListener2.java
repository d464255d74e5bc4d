/*
 * Click handler bound to one seat. A tap opens the activity's shop for that seat.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

final class SeatClickListener2 implements View.OnClickListener {
    final SeatGeneral seat;
    final Domino99Activity activity;

    SeatClickListener2(Domino99Activity domino99Activity, SeatGeneral seatGeneral) {
        this.activity = domino99Activity;
        this.seat = seatGeneral;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openShop(this.seat);
    }
}
