/*
 * Shows the "go to top" footer only while the match list cannot show everything at once.
 */
package com.ixnevan.games.football2014;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener
        implements AbsListView.OnScrollListener
{
    final FootballActivity activity;

    ScrollVisibilityListener(FootballActivity footballactivity)
    {
        activity = footballactivity;
    }

    @Override
    public final void onScroll(AbsListView l, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // With 5 of 12 rows visible the footer shows. With 12 of 12 rows visible, or with 0
        // visible (an empty or not yet laid-out list), it is hidden.
        if (visibleItemCount < totalItemCount && visibleItemCount > 0)
        {
            activity.gotopFooter.setVisibility(View.VISIBLE);
            return;
        }
        else
        {
            activity.gotopFooter.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
