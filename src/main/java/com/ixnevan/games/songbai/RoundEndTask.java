/*
 * Clears the centre cards and ends the round on every seat, casting each seat to Domino99Seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class RoundEndTask implements Runnable {
    final Domino99Activity activity;

    RoundEndTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.cardController.clearCenterCards();
            Enumeration<SeatGeneral> elements = this.activity.seats.elements();
            while (elements.hasMoreElements()) {
                ((Domino99Seat) elements.nextElement()).onRoundEnd();
            }
        } catch (GameException e) {
            // A GameException stops the work at the failing step, so later seats don't get
            // onRoundEnd. The error is only logged.
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
