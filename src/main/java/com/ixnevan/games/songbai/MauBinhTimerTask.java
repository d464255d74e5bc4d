/*
 * Shows the timer and sets the controls by the given seconds, then marks every other active seat
 * with status 201 and hides its cards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

import java.util.Enumeration;

final class MauBinhTimerTask implements Runnable {
    final com.ixnevan.games.songbai.MauBinhActivity activity;
    final int seconds;
    
    MauBinhTimerTask(com.ixnevan.games.songbai.MauBinhActivity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }
    
    @Override
    public final void run() {
        activity.timer.setVisibility(0);
        // The message is empty and its time is ProgressView.totalDuration divided by 1000 with
        // integer division, e.g. 30000 becomes 30.
        activity.timer.showMessage("", ProgressView.totalDuration / 1000);
        // Seconds of zero or less switch to the sort layout with state 7, while a positive value
        // applies state 5 after the restart, so exactly one of the two states is applied.
        if (seconds <= 0) {
            activity.setLayoutToUserSort(true);
            activity.actionControls.applyState(7);
        }
        // The user's progress view restarts in both cases, between the two checks.
        activity.seats.get(activity.app.getUserProfile().message).getProgressView().restart();
        if (seconds > 0) {
            activity.actionControls.applyState(5);
        }
        Enumeration<SeatGeneral> localSeats = activity.seats.elements();
        while (localSeats.hasMoreElements()) {
            MauBinhSeat localSeatGeneral = (MauBinhSeat)localSeats.nextElement();
            // The user's own seat and inactive seats are left untouched; every seat must be a
            // MauBinhSeat for the cast above.
            if ((localSeatGeneral.active) && (!localSeatGeneral.getPlayerInfo().message.equals(activity.app.getUserProfile().message))) {
                localSeatGeneral.showStatus(201);
                localSeatGeneral.setCardsHidden(true);
            }
        }
    }
}
