/*
 * Resets the table between rounds. It clears the round flags and sets every seat inactive, emptied
 * and unsorted. It then refreshes the seats and hides the timer and the result alerts. Last, it
 * picks the action-control state from whether the local user is seated.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.GameException;

import java.util.Enumeration;

final class MauBinhResetTableRunnable implements Runnable {

    final MauBinhActivity activity;

    MauBinhResetTableRunnable(MauBinhActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.chiShown = false;
        activity.autoMovementActive = false;
        // Walks the keys rather than the values because onStateChanged needs to know whether each
        // seat belongs to the local user. If a seat's reset throws, the error is printed and the
        // remaining steps still run for that seat.
        for (Enumeration<String> enumPlayer = activity.seats.keys(); enumPlayer.hasMoreElements();) {
            String pid = (String) enumPlayer.nextElement();
            MauBinhSeat seat = (MauBinhSeat) activity.seats.get(pid);
            seat.setActive(false);
            try {
                seat.reset();
            } catch (GameException ex) {
                ex.printStackTrace();
            }
            seat.onStateChanged(false, pid.equals(activity.app.getUserProfile().message));
            seat.applyState(0);
            seat.onSortDone(false);
            seat.onUpdate();
        }
        activity.refreshSeats();
        activity.timer.hide();

        // Clear all popup view
        activity.resultAlertController.clearAlerts();

        // A null seat means the local user is not seated, which selects state -1; otherwise
        // isActive2 chooses between state 2 and state 1.
        MauBinhSeat myseat = (MauBinhSeat) activity.seats.get(activity.app.getUserProfile().message);
        if (myseat != null) {
            if (myseat.isActive2()) {
                activity.actionControls.applyState(2);
            } else {
                activity.actionControls.applyState(1);
            }
        } else {
            activity.actionControls.applyState(-1);
        }
    }
}
