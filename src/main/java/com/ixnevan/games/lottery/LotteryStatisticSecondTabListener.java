/*
 * Switches the statistic screen to the mine tab. It starts loading the user's own transactions,
 * then gives mineTab the focus background and bold style, and takes the background off othersTab
 * and sets its normal style.
 */
package com.ixnevan.games.lottery;

import android.view.View;

import com.dewakartu.indo.R;

final class LotteryStatisticSecondTabListener implements View.OnClickListener {
    final LotteryStatisticActivity activity;
    
    LotteryStatisticSecondTabListener(final LotteryStatisticActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // The load starts before the styling here, while the first tab listener styles first and
        // calls autoLogin after.
        LotteryStatisticActivity.loadMyTransactions(activity);
        activity.mineTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
        activity.othersTab.setBackgroundDrawable(null);
        activity.mineTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
        activity.othersTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);                
    }
}
