/*
 * Click listener for the CardView items of the phom hand; it toggles the card at the view's index2
 * in the seat's cardArray.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * A tap on a card of the hand selects it or clears its selection.
 */
final class CardClickListener implements View.OnClickListener {
	final PlayerSeat seat;

	CardClickListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onClick(View view) {
		// The cast means this listener may only be set on CardView items.
		this.seat.cardArray.toggleCard(((CardView) view).index2);
	}
}
