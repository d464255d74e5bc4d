/*
 * Passes a stored amount to the activity's signal level view when run, and does nothing if that
 * view has not been created.
 */
package com.ixnevan.games;

final class AmountUpdateRunnable implements Runnable {

    final long amount;
    final GameActivity gameActivity;

    AmountUpdateRunnable(final GameActivity activity, final long amount) {
        this.gameActivity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        if (gameActivity.signalLevel != null) {
            gameActivity.signalLevel.setLevel(amount);
        }
    }

}
