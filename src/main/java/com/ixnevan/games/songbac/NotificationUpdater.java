/*
 * Runnable that switches the dealer controls of the parent task's activity back on.
 */
package com.ixnevan.games.songbac;

/**
 * Posted by BaccaratUserBetTask for the dealer when the bet push carries flag 1: gives the dealer
 * control back, as ActionEnableTask does after a command 4 reply.
 */
final class NotificationUpdater implements Runnable {
    final BaccaratUserBetTask parent;

    NotificationUpdater(BaccaratUserBetTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.actionControls.setDealerEnabled(true);
    }
}
