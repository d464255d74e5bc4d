/*
 * Worker thread that runs the two lobby steps in order, the cached rooms first so the list fills
 * before the server's reply, both off the UI thread.
 */
package com.ixnevan.ui;

/**
 * Shows the cached room list of the game at once, then asks the server for the current one.
 */
final class LobbyRefreshThread extends Thread {
    final LobbyActivity_v2 activity;

    LobbyRefreshThread(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LobbyActivity_v2.loadCachedRooms(activity);
        LobbyActivity_v2.requestTableList(activity);
    }
}
