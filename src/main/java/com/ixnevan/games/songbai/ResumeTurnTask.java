package com.ixnevan.games.songbai;

final class ResumeTurnTask implements Runnable {
    final EmpatSatuActivity activity;

    ResumeTurnTask(EmpatSatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Unlocks cards, shows turn controls and collapses the action panel.
        activity.cardController.setCardsTouchable(true);
        activity.actionControls.applyState(20);
        activity.actionControls.getPanel().setExpanded(false);
    }
}
