/*
 * Reaches the activity through owner.owner and puts it back in turn mode: controls state 10 and
 * the center indicator on.
 */
package com.ixnevan.games.songbai;

/**
 * Restores the turn controls: state 10 and the center indicator. The draw button is enabled only
 * while suggested pairs exist.
 */
final class RemiEnableTurnTask implements Runnable {
    final CateCallback owner;

    RemiEnableTurnTask(CateCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.actionControls.applyState(10);
        owner.owner.activity.cardController.setCenterIndicatorVisible(true);
        // With no pending pairs the quick button is left as it was, not disabled.
        if (!owner.owner.activity.pendingPairs.isEmpty()) {
            owner.owner.activity.actionControls.getQuickButton().setEnabled(true);
        }
    }
}
