package com.ixnevan.games.songbai;

/**
 * Sets the action controls to mode 4, and is posted after a play timeout or failure for the owner.
 */
final class MenuStateRunnable implements Runnable {
    final PlayResponseListener parent;

    MenuStateRunnable(PlayResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.actionControls.applyState(4);
    }
}
