/*
 * Runs a leaderboard tag response as a task on the activity's UI handler and passes its JSON to
 * the static tag-content loader on LeaderboardCateActivity.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class TagContentRunnable implements Runnable {

    final LeaderboardTagListener listener;

    final ObjectPacket response;

    TagContentRunnable(LeaderboardTagListener listener, ObjectPacket response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // A JSONException is logged under the activity's tag and swallowed, so it does not escape
        // the posted task.
        try {
            LeaderboardCateActivity.onTagContentLoaded(listener.activity, response.json);
        }
        catch (JSONException exception) {
            Logger.logError("LeaderboardCateActivity_DUYNT", "Error@loadTagContentProxy:" + exception.getMessage(), exception);
        }
    }
}
