/*
 * Long-click listener that turns a long press on a hand card into the start of a drag.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * A long press on an unselected card of the hand starts dragging it.
 */
final class CardLongClickListener implements View.OnLongClickListener {
	final PlayerSeat seat;

	CardLongClickListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final boolean onLongClick(View view) {
		// Returning false leaves the press unconsumed when a drag is already running, the card is
		// selected or the view is not in touch mode.
		if (this.seat.dragController.isDragging() || ((CardView) view).isSelected() || !view.isInTouchMode()) {
			return false;
		}
		// The selection is cleared and the action controls are handed over before onCardDropped
		// runs, and its result is returned as the consumed flag.
		this.seat.cardArray.clearSelection();
		this.seat.dragController.setActionControls(this.seat.actionControls);
		return this.seat.onCardDropped(view);
	}
}
