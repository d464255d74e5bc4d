/*
 * If the user has no seat in the domino activity, the seat holder leaves its compact layout; if
 * the user is seated, the back button is disabled instead.
 */
package com.ixnevan.games.songbai;

final class SeatCheckTask implements Runnable {
    final Domino99Activity activity;

    SeatCheckTask(Domino99Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.seats.containsKey(activity.app.getUserProfile().message)) {
            activity.seatHolderView.setCompactLayout(false);
        } else {
            activity.backButton.setEnabled(false);
        }
    }
}
