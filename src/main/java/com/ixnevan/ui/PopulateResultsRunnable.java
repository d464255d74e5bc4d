/*
 * Runnable that ends the loading state of a LocationDenyActivity and refills its resultLayout with
 * one LotteryMainResultItem per JSON entry of a LotteryMainResponse. Loading is turned off first,
 * whether or not any rows follow.
 */
package com.ixnevan.ui;

import android.widget.LinearLayout;

import com.ixnevan.games.lottery.LotteryMainResponse;
import com.ixnevan.games.lottery.customviews.LotteryMainResultItem;

import org.json.JSONException;

/**
 * Rebuilds the result rows of the location-deny screen from one result (run on the UI thread).
 * With no results the existing rows stay.
 */
final class PopulateResultsRunnable implements Runnable {
    final LocationDenyActivity activity;
    final LotteryMainResponse result;

    PopulateResultsRunnable(final LocationDenyActivity activity, final LotteryMainResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        activity.setLoading(false);
        // Null results keep the old rows; an empty array clears them and adds nothing.
        if (result.results != null) {
            activity.resultLayout.removeAllViews();
            for (int i = 0; i < result.results.length(); i++) {
                try {
                    LotteryMainResultItem item = new LotteryMainResultItem(activity.getApplicationContext());
                    // A malformed entry is logged and skipped, so the entries after it still get
                    // their rows.
                    item.setResult(result.results.getJSONObject(i));
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the full width
                    // and takes its own height.
                    activity.resultLayout.addView(item, new LinearLayout.LayoutParams(-1, -2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
