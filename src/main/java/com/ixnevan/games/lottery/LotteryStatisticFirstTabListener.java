/*
 * Switches the statistic screen to the others tab. It gives othersTab the focus background and
 * bold style, takes the background off mineTab and sets its normal style, and then calls autoLogin
 * on the activity.
 */
package com.ixnevan.games.lottery;

import android.view.View;

import com.dewakartu.indo.R;

final class LotteryStatisticFirstTabListener implements View.OnClickListener {
    final LotteryStatisticActivity activity;
    
    LotteryStatisticFirstTabListener(final LotteryStatisticActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        activity.othersTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.football_header_focus_bg));
        activity.mineTab.setBackgroundDrawable(null);
        activity.othersTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_boldText);
        activity.mineTab.setTextAppearance(activity.getApplicationContext(), R.style.ixneVan_Football_Bet_normalText);
        // autoLogin runs after the tab styling, so the tab looks switched before the call starts.
        activity.autoLogin();
    }
}
