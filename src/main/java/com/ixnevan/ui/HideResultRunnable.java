/*
 * Runnable that cancels the activity's retryTimer and hides the lobby_loading view; it changes a
 * view, so it has to run on the UI thread.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

/**
 * Hides the loading view once a fresh room list arrives, and stops the retry timer.
 */
final class HideResultRunnable implements Runnable {
    final LobbyActivity_v2 activity;

    HideResultRunnable(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.retryTimer.cancel();
        activity.findViewById(R.id.lobby_loading).setVisibility(View.GONE);
    }
}
