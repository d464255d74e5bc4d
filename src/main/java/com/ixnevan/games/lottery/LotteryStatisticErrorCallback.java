/*
 * Handles a transaction list reply the same way LotteryStatisticCallback does. The difference is
 * on timeout, where it also shows the timeout title as a toast. A failure does nothing.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryStatisticErrorCallback implements TransportCallback {
    final LotteryStatisticActivity activity;
    
    LotteryStatisticErrorCallback(final LotteryStatisticActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(final ObjectPacket result) throws JSONException {
        // The indicator is hidden before the data key is read, so a reply without it still leaves
        // the indicator hidden.
        this.activity.setLoadingVisible(false);
        
        final JSONObject jsonObj = result.getJsonObject("data");
        
        this.activity.showTransactions(jsonObj);
    }
    
    @Override
    public final void onFailure(final String title, int statusCode) {}
    
    @Override
    public final void onTimeout(final String title, int statusCode) {
        this.activity.setLoadingVisible(false);
        this.activity.showToast(title);
    }
}
