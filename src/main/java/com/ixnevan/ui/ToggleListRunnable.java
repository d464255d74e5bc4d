/*
 * Runnable that clears the lobby's tableContainer, hides the lobby_loading view and shows
 * tableListScroll. The visible flag records whether the list was already on screen.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

/**
 * Runs before the tables are added: empties the list and shows it in place of the loading view.
 * A list that was not on screen yet slides in.
 */
final class ToggleListRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final boolean visible;

    ToggleListRunnable(LobbyActivity_v2 activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // Cleared first so that tables added afterwards do not append to the old ones.
        activity.tableContainer.removeAllViews();
        activity.findViewById(R.id.lobby_loading).setVisibility(View.GONE);
        activity.tableListScroll.setVisibility(View.VISIBLE);
        // Animated only when visible is false and an animation exists. Example: the first load
        // passes false and the list slides in, while a refresh passing true just redraws.
        if (!visible && activity.dialogAnimation != null) {
            activity.tableListScroll.startAnimation(activity.dialogAnimation);
        }
    }
}
