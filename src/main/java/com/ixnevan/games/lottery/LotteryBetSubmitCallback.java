/*
 * Handles the server reply to a bet submission for LotteryBetActivity. On success it shows the
 * server's message, hides the loading indicator and fetches the announcement again. A failure
 * shows the failure title, and a timeout only hides the indicator.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryBetSubmitCallback implements TransportCallback {
    final LotteryBetActivity activity;
    
    LotteryBetSubmitCallback(final LotteryBetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(final ObjectPacket result) throws JSONException {
        // Reads data.content.msg. If any of these keys is missing, the JSONException is thrown
        // before the indicator is hidden.
        this.activity.showToast(result.getJsonObject("data").getJSONObject("content").getString("msg"));
        this.activity.setLoadingVisible(false);
        // The announcement is fetched again only after a successful reply, not after a failure or
        // timeout.
        this.activity.fetchAnnouncement();
    }
    
    @Override
    public final void onFailure(final String title, int statusCode) {
        this.activity.showToast(title);
        this.activity.setLoadingVisible(false);
    }
    
    @Override
    public final void onTimeout(final String title, int statusCode) {
        this.activity.setLoadingVisible(false);
    }
}
