/*
 * Asks the available-friends adapter for another page whenever a scroll brings the list's last row
 * into view.
 */
package com.ixnevan.ui;

import android.widget.AbsListView;

final class FriendsScrollListener implements AbsListView.OnScrollListener {

    final FacebookInviteActivity activity;

    FriendsScrollListener(FacebookInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load more friends once the end of the list is visible
        final boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // For example, firstVisibleItem 10 plus visibleItemCount 5 reaches totalItemCount 15, so a
        // page loads. An empty list, where 0 + 0 >= 0, also triggers a load.
        if (loadMore) {
            // Skipped while the adapter field is still null.
            if (activity.availableAdapter != null)
                activity.availableAdapter.loadNextPage();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
