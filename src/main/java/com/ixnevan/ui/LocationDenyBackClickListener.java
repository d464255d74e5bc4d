/*
 * Click handler that goes through onBackPressed, so any back handling the screen adds also applies
 * to this button.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Back button of the location-deny screen: same as the back key.
 */
final class LocationDenyBackClickListener implements View.OnClickListener {
    final LocationDenyActivity activity;

    LocationDenyBackClickListener(final LocationDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
