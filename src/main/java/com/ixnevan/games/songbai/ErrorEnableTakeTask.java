/*
 * Posted by HomeClickListener on timeout, and shows the network notice. If the local user is the
 * current player, it puts the controls back to state 10 and shows the center indicator that
 * ActionHandler hid before sending.
 */
package com.ixnevan.games.songbai;

final class ErrorEnableTakeTask implements Runnable {
    final HomeClickListener owner;
    final String message;

    ErrorEnableTakeTask(HomeClickListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        this.owner.owner.activity.showNetworkNotice(this.message);
        if (owner.owner.activity.currentPlayerId.equals(owner.owner.activity.app.getUserProfile().message)) {
            owner.owner.activity.actionControls.applyState(10);
            owner.owner.activity.cardController.setCenterIndicatorVisible(true);
        }
    }
}
