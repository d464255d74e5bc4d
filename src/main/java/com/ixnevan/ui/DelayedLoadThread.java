/*
 * Thread that keeps the game name, denomination, game type, reconnect flag and seat preference
 * given at construction and, when started, passes them unchanged to the lobby's launchGame.
 */
package com.ixnevan.ui;

/**
 * Starts the game off the UI thread, through the base lobby's playGame.
 */
final class DelayedLoadThread extends Thread {
    final LobbyActivity_v2 activity;
    final String gameName;
    final String denomination;
    final int gameType;
    final boolean reconnect;
    final int seatPreference;

    DelayedLoadThread(LobbyActivity_v2 activity, String gameName, String denomination, int gameType,
                      boolean reconnect, int seatPreference) {
        this.activity = activity;
        this.gameName = gameName;
        this.denomination = denomination;
        this.gameType = gameType;
        this.reconnect = reconnect;
        this.seatPreference = seatPreference;
    }

    @Override
    public final void run() {
        // This call runs on the worker thread, so whatever launchGame does to views has to go
        // through a handler.
        activity.launchGame(gameName, denomination, gameType, reconnect, seatPreference);
    }
}
