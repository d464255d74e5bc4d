/*
 * Item listener for the leaderboard category screen that reacts only to object selection, starting
 * a game from the chosen entry; item selection and removal do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.ItemActionListener;

final class LeaderboardCateCallback implements ItemActionListener {
    final LeaderboardCateActivity activity;

    LeaderboardCateCallback(final LeaderboardCateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final TextInfoRecord textInfoRecord) {
    }

    @Override
    public final void onObjectRemoved(final TimedMessage timedMessage) {
    }

    @Override
    public final void onObjectSelected(final TimedMessage timedMessage) {
        // Selected objects must be FriendData; any other TimedMessage subtype fails here with a
        // ClassCastException.
        final FriendData friendData = (FriendData)timedMessage;
        this.activity.playGame(friendData.title, friendData.subtitle, -1, false, 0);
    }
}
