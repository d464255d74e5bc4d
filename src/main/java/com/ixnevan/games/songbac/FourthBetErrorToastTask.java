/*
 * Shows a bet timeout message as a toast; FourthBetResultCallback runs it on the UI thread.
 */
package com.ixnevan.games.songbac;

final class FourthBetErrorToastTask implements Runnable {
    final FourthBetResultCallback outer;

    final String message;

    FourthBetErrorToastTask(FourthBetResultCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        outer.outer.activity.showToast(message);
    }

}
