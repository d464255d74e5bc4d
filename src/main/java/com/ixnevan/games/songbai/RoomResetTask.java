/*
 * Prepares the room for a new deal. It locks seat controls, refreshes every seat and locks hand
 * dragging, then starts dealing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;

import java.util.Enumeration;

final class RoomResetTask implements Runnable {
    final Domino99Activity activity;

    RoomResetTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        // A seated user loses the seat order button. A user without a seat instead has the seat
        // holder's seats disabled.
        if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
            this.activity.seatOrderButton.setEnabled(false);
        } else {
            this.activity.seatHolderView.setSeatsEnabled(false);
        }
        Enumeration<SeatGeneral> elements = this.activity.seats.elements();
        while (elements.hasMoreElements()) {
            SeatGeneral seatGeneral = elements.nextElement();
            seatGeneral.onUpdate();
            // Card input is enabled only on an inactive PlayerSeat, through
            // setCardsEnabled(!active).
            if (seatGeneral instanceof PlayerSeat) {
                ((PlayerSeat) seatGeneral).setDragEnabled(false);
                ((PlayerSeat) seatGeneral).setCardsEnabled(!seatGeneral.active);
            }
        }
        this.activity.startDealing();
    }
}
