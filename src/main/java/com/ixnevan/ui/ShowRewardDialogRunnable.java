/*
 * Shows the reward message in a network dialog, then redraws the challenge list so the item's
 * changed enabled flag appears.
 */
package com.ixnevan.ui;

final class ShowRewardDialogRunnable implements Runnable {
    final RewardResponseHandler parent;
    final String message;

    ShowRewardDialogRunnable(RewardResponseHandler parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.parent.activity.createNetworkDialog(message).show();
        parent.parent.activity.challengeAdapter.notifyDataSetChanged();
    }
}
