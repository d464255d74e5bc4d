package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class PlayerSeatLongClickListener implements View.OnLongClickListener {
    final PlayerSeat seat;

    PlayerSeatLongClickListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed while a drag is running or when the
        // view is not in touch mode.
        if (this.seat.dragController.isDragging() || !view.isInTouchMode()) {
            return false;
        }
        return this.seat.handleCardDrop(view);
    }
}
