/*
 * One listener is shared by the header's update and statistics buttons and tells them apart by
 * view identity. Refresh shows the loader and re-runs autoLogin. Statistics starts
 * StatisticActivity.
 */
package com.ixnevan.games.football2014;

import android.content.Intent;
import android.view.View;

final class HeaderClickListener
        implements android.view.View.OnClickListener
{
    final FootballActivity activity;

    HeaderClickListener(FootballActivity footballactivity)
    {
        activity = footballactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The comparison is by reference, so any other view that uses this listener is ignored
        // silently.
        if (view == activity.updateButton)
        {
            activity.setLoadingVisible(true);
            activity.autoLogin();
        }
        else if (view == activity.statisticsButton)
        {
            Intent intent =
                    new Intent(
                            activity.getApplicationContext(),
                            StatisticActivity.class);
            activity.startActivity(intent);
        }
    }
}
