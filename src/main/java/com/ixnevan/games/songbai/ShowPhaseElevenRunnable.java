/*
 * Sets the activity's action controls to state 11 when posted and run.
 */
package com.ixnevan.games.songbai;

final class ShowPhaseElevenRunnable implements Runnable {
    final RemiActivity activity;

    ShowPhaseElevenRunnable(RemiActivity remiActivity) {
        this.activity = remiActivity;
    }

    public final void run() {
        this.activity.actionControls.applyState(11);
    }
}
