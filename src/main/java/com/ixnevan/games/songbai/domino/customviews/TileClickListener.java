/*
 * Binds one slot index to the seat, so a click calls onTileTapped with that index; the index is
 * fixed when findViews creates the listener.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.view.View;

/**
 * Forwards a tap on one tile slot of the own seat.
 */
final class TileClickListener implements View.OnClickListener {
	final PlayerSeat seat;
	final int index;

	TileClickListener(final PlayerSeat seat, final int index) {
		this.seat = seat;
		this.index = index;
	}

	public final void onClick(View view) {
		seat.onTileTapped(index);
	}
}
