/*
 * Click listener whose only job is to call restoreCachedOtt on the home activity, whatever view
 * was clicked.
 */
package com.ixnevan.ui;

import android.view.View;

final class HomeActivityClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeActivityClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.restoreCachedOtt();
    }
}
