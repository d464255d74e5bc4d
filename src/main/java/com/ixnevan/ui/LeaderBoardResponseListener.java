/*
 * Transport callback for the leaderboard category request: a result is moved onto the activity's
 * uiHandler as a LeaderBoardLoadRunnable, while failures and timeouts are dropped without any
 * action.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LeaderBoardResponseListener implements TransportCallback {
    final LeaderBoardActivity activity;

    LeaderBoardResponseListener(final LeaderBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(final String s, final int n) {
    }

    @Override
    public final void onResult(final ObjectPacket objectPacket) {
        this.activity.uiHandler.post(new LeaderBoardLoadRunnable(this, objectPacket));
    }

    @Override
    public final void onTimeout(final String s, final int n) {
    }
}
