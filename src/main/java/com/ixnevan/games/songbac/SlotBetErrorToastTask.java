/*
 * Shows a slot bet timeout message as a toast; SlotBetCallback runs it on the UI thread.
 */
package com.ixnevan.games.songbac;

final class SlotBetErrorToastTask implements Runnable {
    final SlotBetCallback outer;

    final String message;

    SlotBetErrorToastTask(SlotBetCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void run() {
        outer.outer.activity.showToast(message);
    }

}
