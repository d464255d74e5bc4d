/*
 * Clears the domino activity's result alerts and stops its timer view.
 */
package com.ixnevan.games.songbai;

final class ResetTask implements Runnable {
    final Domino99Activity activity;

    ResetTask(Domino99Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resultAlert.clearAlerts();
        activity.timerView.stop();
    }
}
