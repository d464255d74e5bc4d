/*
 * Reloads the main activity's results for the current area at the value the tick callback reports.
 */
package com.ixnevan.games.lottery;


final class LotteryMainTickListener implements LotteryMainTickCallback {
    final LotteryMainActivity activity;
    
    LotteryMainTickListener(final LotteryMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onValueChanged(final long value) {
        this.activity.loadResults(activity.currentArea, value);
    }
}
