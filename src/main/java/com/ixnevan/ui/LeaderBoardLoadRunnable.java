/*
 * Posted to the leaderboard activity's UI handler with a server reply; run hands the reply's JSON
 * to LeaderBoardActivity.showCategories and logs, rather than throws, any JSONException from
 * parsing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LeaderBoardLoadRunnable implements Runnable {
    final ObjectPacket response;
    final LeaderBoardResponseListener sender;

    LeaderBoardLoadRunnable(final LeaderBoardResponseListener sender, final ObjectPacket response) {
        super();
        this.sender = sender;
        this.response = response;
    }

    @Override
    public final void run() {
        final JSONObject data = this.response.json;
        try {
            // showCategories is static, so the target activity is passed explicitly, taken from
            // the listener that created this runnable.
            LeaderBoardActivity.showCategories(this.sender.activity, data);
        } catch (JSONException ex) {
            Logger.logError("LeaderBoardActivity_DUYNT", "Error@loadCateProxy:" + ex.getMessage(), ex);
        }
    }
}
