/*
 * Click listener that ignores the tapped view and calls LobbyActivity_v2.restoreCachedOtt on its
 * activity for every tap.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Hotline button: shows the customer-service contacts.
 */
final class OpenPanelClickListener implements View.OnClickListener {
    final LobbyActivity_v2 activity;

    OpenPanelClickListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.restoreCachedOtt();
    }
}
