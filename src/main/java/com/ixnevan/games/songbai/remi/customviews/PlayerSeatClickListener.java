/*
 * Toggles the tapped card in the seat's cardArray2.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class PlayerSeatClickListener implements View.OnClickListener {
    final PlayerSeat seat;

    PlayerSeatClickListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onClick(View v) {
        // The cast means this listener must sit only on phom CardView instances; any other view
        // throws ClassCastException.
        this.seat.cardArray2.toggleCard(((CardView) v).getCard());
    }
}
