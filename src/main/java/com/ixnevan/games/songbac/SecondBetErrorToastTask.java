/*
 * Shows a bet timeout message as a toast; SecondBetResultCallback runs it on the UI thread.
 */
package com.ixnevan.games.songbac;

final class SecondBetErrorToastTask implements Runnable {
    final SecondBetResultCallback outer;

    final String message;

    SecondBetErrorToastTask(SecondBetResultCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        outer.outer.activity.showToast(message);
    }

}
