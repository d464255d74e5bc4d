/*
 * Switches the statistics screen to the user's own history. The "mine" tab gets the focus
 * background and bold text, the "others" tab loses both, and the shared adapter is refilled from
 * the cached mineMatches list. No request is made, so the tab shows whatever onJsonResult has
 * stored so far.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.dewakartu.indo.R;

final class MineTabClickListener
        implements View.OnClickListener
{
    final StatisticActivity activity;

    MineTabClickListener(StatisticActivity statisticactivity)
    {
        activity = statisticactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.mineButton.setBackgroundDrawable(
                activity
                        .getResources()
                        .getDrawable(
                                R.drawable.football_header_focus_bg));
        activity.othersButton.setBackgroundDrawable(null);
        activity.mineButton.setTextAppearance(
                activity.getApplicationContext(),
                R.style.ixneVan_Football_Bet_boldText);
        activity.othersButton.setTextAppearance(
                activity.getApplicationContext(),
                R.style.ixneVan_Football_Bet_normalText);
        StatisticAdapter adapter =
                (StatisticAdapter) activity.listView.getAdapter();
        // Clearing before adding replaces the rows instead of stacking both lists. If no data has
        // arrived yet, the list stays empty.
        adapter.clear();
        adapter.addAll(activity.mineMatches);
        adapter.notifyDataSetChanged();
    }
}
