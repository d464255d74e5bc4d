/*
 * A Runnable that rebuilds the main activity's result rows from a LotteryMainResponse. It always
 * hides the loading indicator first. When results is present, it replaces the layout's rows with
 * one LotteryMainResultItem per type index from 0 to 8.
 */
package com.ixnevan.games.lottery;

import android.widget.LinearLayout;

import com.ixnevan.games.lottery.customviews.LotteryMainResultItem;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryMainResultsUpdater implements Runnable {
    final LotteryMainActivity activity;
    final LotteryMainResponse result;
    
    LotteryMainResultsUpdater(final LotteryMainActivity activity, final LotteryMainResponse result) {
        this.activity = activity;
        this.result = result;
    }
    
    @Override
    public final void run() {
        this.activity.setLoadingVisible(false);
        // A null result leaves the rows from before in place.
        if (this.result.results != null) {
        	// Only the length of this array is used, to set the loop to nine passes.
        	final String[] typeIds = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
        	this.activity.resultLayout.removeAllViews();
            for (int i = 0; i < typeIds.length; ++i) {
            	// The try is inside the loop, so a bad or missing entry skips only its own row and
            	// the others are still added.
            	try {
                    // Index 8 is skipped for area 1. So area 1 gets eight rows (indexes 0 to 7)
                    // and any other area gets nine.
                    if (i != 8 || activity.currentArea != 1) {
                        final JSONObject jobj = this.result.results.getJSONObject(i);
                        final LotteryMainResultItem item = new LotteryMainResultItem(activity.getApplicationContext());
                        item.setResult(jobj);
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        this.activity.resultLayout.addView(item, params);
                    }
            	} catch (JSONException e) {
            	    e.printStackTrace();
            	}
            }
        }
    }
}
