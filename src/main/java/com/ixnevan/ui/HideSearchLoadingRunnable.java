/*
 * Hides the friend list screen's loading layout (8 is View.GONE) after a friend search fails or
 * times out.
 */
package com.ixnevan.ui;

final class HideSearchLoadingRunnable implements Runnable {
    final FriendSearchResponseHandler parent;

    HideSearchLoadingRunnable(FriendSearchResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadingLayout.setVisibility(8);
    }
}
