/*
 * Toggles a seat card when its view is clicked, passing the CardView's index2 to the seat's card
 * container.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class SeatCardClickListener implements View.OnClickListener {
    final PlayerSeat seat;

    SeatCardClickListener(PlayerSeat playerSeat) {
        this.seat = playerSeat;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the clicked view to be a phom CardView; any other view throws
        // ClassCastException.
        this.seat.cardContainer.toggleCard(((CardView)view).index2);
    }
}
