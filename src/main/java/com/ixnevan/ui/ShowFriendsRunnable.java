/*
 * Shows a loaded friend list on the UI thread through FriendListActivity.showSearchResults,
 * passing true where the search path passes false.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;


final class ShowFriendsRunnable implements Runnable {
    final FriendListResponseHandler parent;
    final FriendData[] friends;

    ShowFriendsRunnable(FriendListResponseHandler parent, FriendData[] friends) {
        this.parent = parent;
        this.friends = friends;
    }

    @Override
    public final void run() {
        FriendListActivity.showSearchResults(parent.activity, friends, true);
    }
}
