/*
 * Uses the same two steps as the timeout recovery tasks, in the opposite order: card input first,
 * then action state 20.
 */
package com.ixnevan.games.songbai;

final class ResumeTurnTask implements Runnable {
    final EmpatSatuActivity activity;

    ResumeTurnTask(EmpatSatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Unlocks cards and shows turn controls.
        activity.cardController.setEnabled(true);
        activity.actionControls.applyState(20);
    }
}
