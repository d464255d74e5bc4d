/*
 * Posted after a socket timeout to put the action controls back into state 2.
 */
package com.ixnevan.games.songbai;

final class MauBinhShowTurnRunnable implements Runnable {

    final MauBinhSocketListener owner;

    MauBinhShowTurnRunnable(MauBinhSocketListener owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.actionControls.applyState(2);
    }
}
