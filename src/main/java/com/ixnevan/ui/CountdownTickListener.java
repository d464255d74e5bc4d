/*
 * Value-change handler: each new value is passed, with the activity's current period, to
 * loadPeriod, which loads that period again.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.LotteryMainTickCallback;

/**
 * Date change of the results header: the current period is loaded again for the new date.
 */
final class CountdownTickListener implements LotteryMainTickCallback {
    final LocationDenyActivity activity;

    CountdownTickListener(final LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(final long value) {
        activity.loadPeriod(activity.period, value);
    }
}
