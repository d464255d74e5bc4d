/*
 * Runs a leaderboard category response as a task on the activity's UI handler and passes its JSON
 * to the static category loader on LeaderboardCateActivity.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CateLoadRunnable implements Runnable {

    final LeaderboardCateListener listener;

    final ObjectPacket response;

    CateLoadRunnable(LeaderboardCateListener listener, ObjectPacket response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        final JSONObject jsonObject = response.json;
        // A JSONException from parsing is logged under the activity's tag and swallowed, so it
        // does not escape the posted task.
        try {
            LeaderboardCateActivity.onCategoriesLoaded(listener.activity, jsonObject);
        }
        catch (JSONException exception) {
            Logger.logError("LeaderboardCateActivity_DUYNT", "Error@loadCateProxy:" + exception.getMessage(), exception);
        }
    }
}
