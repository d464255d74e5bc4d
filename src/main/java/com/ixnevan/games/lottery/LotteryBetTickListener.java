/*
 * Passes the amount confirmed in the bet dialog to LotteryBetActivity.placeBet, together with the
 * activity.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.games.statistic.dialog.BetConfirmListener;

final class LotteryBetTickListener implements BetConfirmListener {
    final LotteryBetActivity activity;
    
    LotteryBetTickListener(final LotteryBetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onConfirm(final long amount) {
        LotteryBetActivity.placeBet(activity, amount);
    }
}
