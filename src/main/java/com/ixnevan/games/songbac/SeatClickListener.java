/*
 * Opens the shop for the seat bound at construction whenever its view is clicked, so each seat
 * needs its own listener instance.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

 final class SeatClickListener implements View.OnClickListener {
    final SicboGameActivity activity;
    final SeatGeneral seat;

    SeatClickListener(SicboGameActivity sicboGameActivity, SeatGeneral seatGeneral) {
        this.activity = sicboGameActivity;
        this.seat = seatGeneral;
    }

    @Override
    public void onClick(View view) {
        this.activity.openShop(this.seat);
    }
}
