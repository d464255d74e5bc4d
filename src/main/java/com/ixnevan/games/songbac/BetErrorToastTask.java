/*
 * Shows a bet timeout message as a toast; BetResultCallback runs it on the UI thread.
 */
package com.ixnevan.games.songbac;

final class BetErrorToastTask implements Runnable {
    final BetResultCallback outer;

    final String message;

    BetErrorToastTask(BetResultCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        outer.outer.activity.showToast(message);
    }

}
