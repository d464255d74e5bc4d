/*
 * Stops the activity's countdown timer view and does nothing else.
 */
package com.ixnevan.games.songbai;

final class ShowCardsTask implements Runnable {
    final Domino99Activity activity;

    ShowCardsTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        this.activity.timerView.stop();
    }
}
