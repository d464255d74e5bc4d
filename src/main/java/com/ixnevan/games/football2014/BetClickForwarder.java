/*
 * Connects a slot widget's selection event to MatchActivity, so choosing a slot opens the bet
 * screen for that pick and detail pair.
 */
package com.ixnevan.games.football2014;

import com.ixnevan.games.football2014.customviews.OnSlotSelectedListener;

final class BetClickForwarder
        implements OnSlotSelectedListener
{
    final MatchActivity activity;

    BetClickForwarder(MatchActivity matchactivity)
    {
        activity = matchactivity;
    }

    @Override
    public final void onSlotSelected(BetPick betpick, BetDetail betdetail)
    {
        activity.openBetScreen(betpick, betdetail);
    }
}
