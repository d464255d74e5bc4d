/*
 * A Runnable that replaces the statistic adapter's items with one StatisticItem per entry in the
 * data object's content array. The adapter is notified at the end in every case.
 */
package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.games.statistic.StatisticItem;

final class LotteryStatisticListUpdater implements Runnable {
    final LotteryStatisticActivity activity;
    final JSONObject data;
    
    LotteryStatisticListUpdater(final LotteryStatisticActivity activity, final JSONObject data) {
        this.activity = activity;
        this.data = data;
    }
    
    @Override
    public final void run() {
        // The adapter is cleared inside the try. If content is missing, the list is left empty
        // rather than showing old items.
        try {
            activity.adapter.clear();
            final JSONArray lotteryList = data.getJSONArray("content");
            // A bad entry stops the loop, so the items already added stay and the rest are
            // skipped.
            for (int i = 0; i < lotteryList.length(); ++i) {
                final StatisticItem item = new StatisticItem(lotteryList.getJSONObject(i));
                activity.adapter.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed outside the try, this runs even after a JSONException, so the view shows whatever
        // the adapter holds.
        activity.adapter.notifyDataSetChanged();
    }
}
