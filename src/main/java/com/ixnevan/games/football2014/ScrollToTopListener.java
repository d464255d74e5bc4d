/*
 * Lets the "go to top" footer smoothly scroll the match list back to its first row.
 */
package com.ixnevan.games.football2014;

import android.view.View;

final class ScrollToTopListener
        implements View.OnClickListener
{
    final FootballActivity activity;

    ScrollToTopListener(FootballActivity footballactivity)
    {
        activity = footballactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.matchList.smoothScrollToPosition(0);
    }
}
