/*
 * Network callback for leaderboard tag-content requests. It hands each result to the activity's UI
 * handler as a TagContentRunnable, so parsing and view updates run on that handler's thread.
 * Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LeaderboardTagListener implements TransportCallback {

    final LeaderboardCateActivity activity;

    LeaderboardTagListener(LeaderboardCateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) {
        activity.uiHandler.post(new TagContentRunnable(this, response));
    }

    @Override
    public final void onFailure(String message, int tag) {
        //empty implementation
    }

    @Override
    public final void onTimeout(String message, int tag) {
        //empty implementation
    }
}
