/*
 * Refresh handler for one leaderboard tag. It shows the loading view, empties the adapter and
 * notifies it, then reloads that tag's content from its URL.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.Refreshable;
import com.ixnevan.object.LeaderBoardTag;

final class TagResetListener implements Refreshable {

    final LeaderboardCateActivity activity;

    final LeaderBoardTag tag;

    TagResetListener(LeaderboardCateActivity activity, LeaderBoardTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onRefresh() {
        LeaderboardCateActivity.showLoading(activity);
        activity.adapter.clear();
        // Notifying right after clear lets the list drop its old rows before the new content
        // arrives.
        activity.adapter.notifyDataSetChanged();
        activity.loadTagContent(tag.getUrl());
    }
}
