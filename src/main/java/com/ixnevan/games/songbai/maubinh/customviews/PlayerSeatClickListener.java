/*
 * Seat click listener whose onClick is empty, so clicks are consumed without any effect.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class PlayerSeatClickListener implements View.OnClickListener {
    final PlayerSeat seat;

    PlayerSeatClickListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onClick(View view) {
    }
}
