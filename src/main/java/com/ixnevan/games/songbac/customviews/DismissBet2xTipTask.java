/*
 * Runnable that closes the tip popup of the owner it reaches through the given
 * Bet2xTipClickListener.
 */
package com.ixnevan.games.songbac.customviews;

final class DismissBet2xTipTask implements Runnable {

    final Bet2xTipClickListener task;

    DismissBet2xTipTask(final Bet2xTipClickListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // This reads tipPopup when it runs, so it closes the latest tip shown.
        task.owner.tipPopup.dismiss();
    }
}
