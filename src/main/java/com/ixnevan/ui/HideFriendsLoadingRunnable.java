/*
 * Hides the friend list screen's loading layout (8 is View.GONE) after a friend list request fails
 * or times out.
 */
package com.ixnevan.ui;

final class HideFriendsLoadingRunnable implements Runnable {
    final FriendListResponseHandler parent;

    HideFriendsLoadingRunnable(FriendListResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadingLayout.setVisibility(8);
    }
}
