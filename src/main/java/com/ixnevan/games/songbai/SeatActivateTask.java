/*
 * Marks a domino seat active and shows its stake. It hides the center card, sets the seat's cash
 * to value, adds chips worth amount from the seat and plays sound 20.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.utils.sound.SoundManager;

final class SeatActivateTask implements Runnable {
    final Domino99Activity activity;
    final Domino99Seat seat;
    final long value;
    final long amount;

    SeatActivateTask(Domino99Activity activity, Domino99Seat seat, long value, long amount) {
        this.activity = activity;
        this.seat = seat;
        this.value = value;
        this.amount = amount;
    }

    @Override
    public final void run() {
        activity.cardController.setCenterCardVisible(false);
        // A null seat still hides the center card but skips every other step.
        if (seat != null) {
            seat.setActive(true);
            // A PlayerSeat also has dragging and its cards disabled while it is active.
            if (seat instanceof PlayerSeat) {
                PlayerSeat p = (PlayerSeat) seat;
                p.setDragEnabled(false);
                p.setCardsEnabled(false);
            }
            seat.setCash(value);
            activity.chipController.addChipFromSeat(amount, seat);
            SoundManager.getInstance(activity.getApplicationContext()).playSound(20);
        }
    }
}
