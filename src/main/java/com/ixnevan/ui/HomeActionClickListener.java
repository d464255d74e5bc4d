/*
 * Click listener that forwards any click to the activity's openPreferences; the clicked view is
 * ignored.
 */
package com.ixnevan.ui;

import android.view.View;

final class HomeActionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeActionClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.openPreferences();
    }
}
