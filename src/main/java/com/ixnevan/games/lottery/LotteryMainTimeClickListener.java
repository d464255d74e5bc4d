/*
 * On click, reloads the main activity's results for the current area at the current system time in
 * milliseconds.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class LotteryMainTimeClickListener implements View.OnClickListener {
    final LotteryMainActivity activity;
    
    LotteryMainTimeClickListener(final LotteryMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.loadResults(activity.currentArea, System.currentTimeMillis());
    }
}
