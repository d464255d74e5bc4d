/*
 * Click listener fixed to one table id at construction; a tap shows the lobby's loading state,
 * then asks playGame to open that table for the current game.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Joins the tapped table by its id.
 */
final class PlaceBetClickListener implements View.OnClickListener {
    final LobbyActivity_v2 activity;
    final String tableId;

    PlaceBetClickListener(LobbyActivity_v2 activity, String tableId) {
        this.activity = activity;
        this.tableId = tableId;
    }

    @Override
    public final void onClick(View view) {
        activity.setLoadingVisible(true);
        // Not a hall entry: the table is joined by its id.
        activity.playGame(activity.gameItem.getLabel(), tableId, -1, false, 2);
    }
}
