/*
 * Handles the reply to a transaction list request for LotteryStatisticActivity. The loading
 * indicator is hidden before the data object is passed to showTransactions, so it hides even when
 * the reply lacks data. A timeout also hides the indicator, and a failure does nothing.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryStatisticCallback implements TransportCallback {
    final LotteryStatisticActivity activity;
    
    LotteryStatisticCallback(final LotteryStatisticActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(final ObjectPacket result) throws JSONException {
        this.activity.setLoadingVisible(false);
                
        final JSONObject jsonObj = result.getJsonObject("data");
        // The whole data object is passed on, not its content. LotteryStatisticListUpdater reads
        // the content array from an object like this.
        activity.showTransactions(jsonObj);
    }
    
    @Override
    public final void onFailure(final String title, int statusCode) {}
    
    @Override
    public final void onTimeout(final String title, int statusCode) {
        this.activity.setLoadingVisible(false);
    }
}
