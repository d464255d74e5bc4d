/*
 * Runs on the UI thread after a CateCallback timeout and shows the network notice. If the local
 * user is the current player when it runs, it restores action state 10 and the center indicator.
 */
package com.ixnevan.games.songbai;

final class ContentCallback implements Runnable {
    final CateCallback owner;
    final String message;

    ContentCallback(CateCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        owner.owner.activity.showNetworkNotice(message);
        if (owner.owner.activity.currentPlayerId.equals(owner.owner.activity.app.getUserProfile().message)) {
            owner.owner.activity.actionControls.applyState(10);
            owner.owner.activity.cardController.setCenterIndicatorVisible(true);
            // The quick button is enabled only while suggested pair arrangements are stored to
            // cycle through.
            if (!owner.owner.activity.pendingPairs.isEmpty()) {
                owner.owner.activity.actionControls.getQuickButton().setEnabled(true);
            }
        }
    }
}
