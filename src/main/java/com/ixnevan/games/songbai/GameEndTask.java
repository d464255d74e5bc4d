/*
 * Clears the centre cards and ends the round on every seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class GameEndTask implements Runnable {
    final Domino99Activity activity;

    GameEndTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.cardController.clearCenterCards();
            // Every seat in the map is cast to Domino99Seat, so the loop expects only that seat
            // type.
            Enumeration<SeatGeneral> elements = this.activity.seats.elements();
            while (elements.hasMoreElements()) {
                ((Domino99Seat) elements.nextElement()).onRoundEnd();
            }
        } catch (GameException e) {
            // A GameException from clearing or from any seat stops the loop at that point. The
            // remaining seats are not ended, and the error is only logged.
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
