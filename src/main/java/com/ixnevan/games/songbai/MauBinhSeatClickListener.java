/*
 * Binds one seat at construction; any click opens the activity's shop for that seat, whichever
 * view was clicked.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class MauBinhSeatClickListener implements View.OnClickListener {

    final MauBinhActivity activity;
    final MauBinhSeat seat;

    MauBinhSeatClickListener(MauBinhActivity activity, MauBinhSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    public final void onClick(View v) {
        activity.openShop(seat);
    }
}
