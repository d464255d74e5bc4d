/*
 * Runnable that shows the lobby's buyFollowBetPanel, animates it when dialogAnimation is set, and
 * restarts refreshTimer.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Shows the buy-in/bet panel; refreshTimer hides it again.
 */
final class ShowBetDetailRunnable implements Runnable {
    final LobbyActivity_v2 activity;

    ShowBetDetailRunnable(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.buyFollowBetPanel.setVisibility(View.VISIBLE);
        if (activity.dialogAnimation != null) {
            activity.buyFollowBetPanel.startAnimation(activity.dialogAnimation);
        }
        // Cancelling first makes start begin a fresh countdown instead of leaving an earlier one
        // running.
        activity.refreshTimer.cancel();
        activity.refreshTimer.start();
    }
}
