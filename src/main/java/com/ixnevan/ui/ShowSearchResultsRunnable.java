/*
 * Shows friend search results on the UI thread through FriendListActivity.showSearchResults,
 * passing false where the full-list path passes true.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;

final class ShowSearchResultsRunnable implements Runnable {
    final FriendSearchResponseHandler parent;
    final FriendData[] friends;

    ShowSearchResultsRunnable(FriendSearchResponseHandler parent, FriendData[] friends) {
        this.parent = parent;
        this.friends = friends;
    }

    @Override
    public final void run() {
        FriendListActivity.showSearchResults(parent.activity, friends, false);
    }
}
