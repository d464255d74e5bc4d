/*
 * Runs after the lobby's matches load. It hides the loader, appends counts to the three tab
 * titles, places the expand indicator near the list's right edge, and installs a new
 * MatchExpandableAdapter built from the groups of activity.selectedTab. It finishes by selecting
 * tab 1. The activity's tabTitles, tabIds and matchGroups must be ready, and matchGroups must hold
 * a MatchGroup[] at selectedTab.
 */
package com.ixnevan.games.football2014;

import android.os.Build;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;

final class UpdateTabsRunnable
        implements Runnable
{
    final FootballActivity activity;
    final int firstCount;
    final int secondCount;
    final int thirdCount;

    UpdateTabsRunnable(FootballActivity footballactivity, int i, int j, int k)
    {
        activity = footballactivity;
        firstCount = i;
        secondCount = j;
        thirdCount = k;
    }

    @Override
    public final void run()
    {
        activity.setLoadingVisible(false);
        // A zero or negative count leaves that tab's existing title unchanged, so "(0)" is never
        // shown. A count of 3 turns the title into "Title (3)".
        if (firstCount > 0)
        {
            TextView tab1 = (TextView) activity.tabLobby.findViewById(activity.tabIds[0]);
            tab1.setText((new StringBuilder()).append(activity.getString(activity.tabTitles[0])).append(" (").append(firstCount).append(")").toString());
        }
        if (secondCount > 0)
        {
            TextView tab2 = (TextView) activity.tabLobby.findViewById(activity.tabIds[1]);
            tab2.setText((new StringBuilder()).append(activity.getString(activity.tabTitles[1])).append(" (").append(secondCount).append(")").toString());
        }
        if (thirdCount > 0)
        {
            TextView tab3 = (TextView) activity.tabLobby.findViewById(activity.tabIds[2]);
            tab3.setText((new StringBuilder()).append(activity.getString(activity.tabTitles[2])).append(" (").append(thirdCount).append(")").toString());
        }
        // The indicator is 48 dp wide and sits 15 dp in from the right. At density 2.0 and a 720
        // px wide list at x = 0, the bounds are 720 - 30 - 96 = 594 to 690.
        int imageW = DimensUtils.dpToPx(activity.getApplicationContext(), 48);
        int margin = DimensUtils.dpToPx(activity.getApplicationContext(), 15);
        // setIndicatorBoundsRelative is only available from API level 18, so older devices use
        // setIndicatorBounds.
        if (Build.VERSION.SDK_INT < 18)
        {
            activity.matchList.setIndicatorBounds(activity.matchList.getRight() - margin - imageW, activity.matchList.getWidth() - margin);
        }
        else
        {
            activity.matchList.setIndicatorBoundsRelative(activity.matchList.getRight() - margin - imageW, activity.matchList.getRight() - margin);
        }
        // A new adapter replaces the old one rather than clearing it, so no list keeps stale
        // groups.
        activity.matchAdapter =
                new MatchExpandableAdapter(
                        activity,
                        activity.getApplicationContext(),
                        (MatchGroup[])
                                activity.matchGroups.get(activity.selectedTab));
        activity.matchList.setAdapter(activity.matchAdapter);
        // Tab 1 is selected after the adapter is installed, whatever tab was current before.
        FootballActivity.selectTab(activity, 1);
    }
}
