/*
 * Calls PreferencesActivity.restoreCachedOtt on each tap, with no other handling here.
 */
package com.ixnevan.ui;

import android.view.View;

final class PreferencesRefreshClickListener implements View.OnClickListener {

    final PreferencesActivity activity;

    PreferencesRefreshClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.restoreCachedOtt();
    }
}
