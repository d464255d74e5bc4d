/*
 * Opens the match screen when a row in the expandable match list is tapped. Only matches whose
 * type is -1 are handled. The group at the same position supplies the tournament id and name,
 * which are sent along with the match as intent extras.
 */
package com.ixnevan.games.football2014;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener
        implements ExpandableListView.OnChildClickListener
{
    final FootballActivity activity;

    ChildClickListener(FootballActivity footballactivity)
    {
        activity = footballactivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                      long id) {
        boolean result = false;
        MatchGroup matchGroup =
                (MatchGroup) activity.matchAdapter.getGroup(groupPosition);
        Match match =
                (Match)
                        activity.matchAdapter.getChild(
                                groupPosition,
                                childPosition);
        // Only type -1 matches launch MatchActivity. Any other type leaves result false, so the
        // list's default child-click handling still applies.
        if (match.type == -1)
        {
            Intent intent =
                    new Intent(
                            activity.getApplicationContext(),
                            MatchActivity.class);
            intent.putExtra("extra_match", match);
            intent.putExtra("extra_tour_id", matchGroup.tourId);
            intent.putExtra("extra_tour_name", matchGroup.tourName);
            activity.startActivity(intent);
            result = true;
        }
        // Returning true tells the ExpandableListView that the click was consumed.
        return result;
    }
}
