/*
 * Click listener for the select-table button. Each tap creates a new FilterPopup on the activity,
 * lets the activity fill it for the game type, toggles the button's selected state and shows the
 * popup anchored to the tapped view.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.customviews.v2.FilterPopup;

/**
 * Opens the table filter popup under the select-table button. Games whose rows carry a seat
 * count (not the card and special games) also get the seat filter.
 */
final class ToggleBetPanelClickListener implements View.OnClickListener {
    final LobbyActivity_v2 activity;

    ToggleBetPanelClickListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new popup on every tap replaces the activity's earlier reference.
        activity.filterPanel = new FilterPopup(activity);
        // Card and special games get setupFilterViews; every other game gets setupSeatFilterViews.
        if (activity.isCardGame() || activity.isSpecialGame()) {
            activity.setupFilterViews();
        } else {
            activity.setupSeatFilterViews();
        }
        // The selected state flips on each tap, while the popup is freshly shown every time.
        activity.selectTableButton.setSelected(!activity.selectTableButton.isSelected());
        activity.filterPanel.show(view);
    }
}
