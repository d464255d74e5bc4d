/*
 * Shows the two running totals as baccarat points and then hands the given index to
 * BaccaratActivity.applyRemainCards. playerScore is shown through showDealerRank and bankerScore
 * through showUserRank.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

final class UpdatePointsTask implements Runnable {
    final BaccaratActivity activity;
    final int index;

    UpdatePointsTask(BaccaratActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // Only the last digit counts: totals of 15 and 9 display as 5 and 9.
        int playerScore = activity.playerScore % 10;
        int bankerScore = activity.bankerScore % 10;
        ((GameCardControllerBaccarat) activity.cardController).showDealerRank(String.format(activity.getString(R.string.baccarat_point), Integer.valueOf(playerScore)));
        ((GameCardControllerBaccarat) activity.cardController).showUserRank(String.format(activity.getString(R.string.baccarat_point), Integer.valueOf(bankerScore)));
        BaccaratActivity.applyRemainCards(activity, index);
    }
}
