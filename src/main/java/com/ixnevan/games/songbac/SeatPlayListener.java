/*
 * Forwards a click on a seat view to that seat's avatarClickCallback, passing the seat itself as
 * the selection.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class SeatPlayListener implements View.OnClickListener {
    final SongBacSeat seat;

    SeatPlayListener(SongBacSeat songBacSeat) {
        this.seat = songBacSeat;
    }

    @Override
    public final void onClick(View v) {
        seat.avatarClickCallback.onSeatSelected(seat);
    }
}
