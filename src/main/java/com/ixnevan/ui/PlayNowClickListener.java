/*
 * Click listener that asks LobbyActivity_v2 for its room list through requestRoomList; it keeps no
 * state beyond the activity.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * "Play now": the server picks a table for the current game.
 */
final class PlayNowClickListener implements View.OnClickListener {
    final LobbyActivity_v2 activity;

    PlayNowClickListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.requestRoomList();
    }
}
