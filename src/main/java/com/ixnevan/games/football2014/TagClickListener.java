/*
 * Handles taps on the football lobby's tabs. Each listener remembers its tab index, logs it with
 * the number of match groups, and asks FootballActivity to switch tabs.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.ixnevan.utils.Logger;

final class TagClickListener
        implements View.OnClickListener
{
    final FootballActivity activity;
    final int index;

    TagClickListener(FootballActivity footballactivity, int i)
    {
        activity = footballactivity;
        index = i;
    }

    @Override
    public final void onClick(View view)
    {
        Logger.logDebug(
                "FootballActivity",
                (new StringBuilder())
                        .append("tag click: ")
                        .append(index)
                        .append(", ")
                        .append(activity.matchGroups.size())
                        .toString());
        // Tapping the tab that is already selected only logs, so selectTab is not re-run.
        if (index != activity.selectedTab)
        {
            FootballActivity.selectTab(activity, index);
        }
    }
}
