/*
 * Shows a bet timeout message as a toast; ThirdBetResultCallback runs it on the UI thread.
 */
package com.ixnevan.games.songbac;

final class ThirdBetErrorToastTask implements Runnable {
    final ThirdBetResultCallback outer;

    final String message;

    ThirdBetErrorToastTask(ThirdBetResultCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        outer.outer.activity.showToast(message);
    }

}
