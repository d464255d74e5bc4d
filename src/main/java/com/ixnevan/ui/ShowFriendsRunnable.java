package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;

import java.util.Arrays;
import java.util.Vector;

final class ShowFriendsRunnable implements Runnable {
    final FriendListResponseHandler parent;
    final FriendData[] friends;

    ShowFriendsRunnable(FriendListResponseHandler parent, FriendData[] friends) {
        this.parent = parent;
        this.friends = friends;
    }

    @Override
    public final void run() {
        // Shows the full friend list; true here, while search results pass false.
        FriendListActivity.onFriendsLoaded(parent.activity, new Vector<FriendData>(Arrays.asList(friends)));
    }
}
