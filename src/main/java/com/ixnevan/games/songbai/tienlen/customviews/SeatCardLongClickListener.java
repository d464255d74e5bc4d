/*
 * Starts a drag of a seat card on long press, unless a drag is already running, the card is
 * selected, or the view is not in touch mode.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.utils.Logger;

final class SeatCardLongClickListener implements View.OnLongClickListener {
    final PlayerSeat seat;

    SeatCardLongClickListener(PlayerSeat playerSeat) {
        this.seat = playerSeat;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.seat.dragDropManager.isDragging()) {
            return false;
        }
        CardView cardView = (CardView) view;
        if (cardView.isSelected()) {
            return false;
        }
        // Reached only for an unselected card outside a drag; the selection is cleared even if the
        // touch-mode check below then refuses the drag.
        this.seat.cardContainer.clearSelection();
        if (!view.isInTouchMode()) {
            Logger.logTagged("View", "!view.isInTouchMode()");
            return false;
        }
        // The action controls are handed to the drag manager before removeCardFromSeat, whose
        // result becomes the consumed flag of the long click.
        this.seat.dragDropManager.setActionControls(this.seat.actionControls);
        return this.seat.removeCardFromSeat(view);
    }
}
