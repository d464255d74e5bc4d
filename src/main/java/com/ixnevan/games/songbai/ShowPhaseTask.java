/*
 * Sets action state 13 when event 9 finds that not all seats are ready.
 */
package com.ixnevan.games.songbai;

final class ShowPhaseTask implements Runnable {
    final ActionHandler owner;

    ShowPhaseTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.actionControls.applyState(13);
    }
}
