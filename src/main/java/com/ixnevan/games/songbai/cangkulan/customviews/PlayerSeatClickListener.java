/*
 * Click listener bound to a PlayerSeat. Its onClick takes no action for any click.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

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
