/*
 * Mirror of the mine-tab handler for other users' history. The "others" tab is highlighted and
 * bold, the "mine" tab is reset to no background and normal text, and the shared adapter is
 * refilled from othersMatches. The data comes only from the lists filled in onJsonResult.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.dewakartu.indo.R;

final class OthersTabClickListener
        implements View.OnClickListener
{
    final StatisticActivity activity;

    OthersTabClickListener(StatisticActivity statisticactivity)
    {
        activity = statisticactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.othersButton.setBackgroundDrawable(
                activity
                        .getResources()
                        .getDrawable(
                                R.drawable.football_header_focus_bg));
        activity.mineButton.setBackgroundDrawable(null);
        activity.othersButton.setTextAppearance(
                activity.getApplicationContext(),
                R.style.ixneVan_Football_Bet_boldText);
        activity.mineButton.setTextAppearance(
                activity.getApplicationContext(),
                R.style.ixneVan_Football_Bet_normalText);
        StatisticAdapter adapter =
                (StatisticAdapter) activity.listView.getAdapter();
        // The adapter's contents are replaced rather than merged, so switching tabs back and forth
        // never duplicates rows.
        adapter.clear();
        adapter.addAll(activity.othersMatches);
        adapter.notifyDataSetChanged();
    }
}
