/*
 * Posted runnable that makes the home activity's notification panel visible; it must run on the UI
 * thread that owns the view.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final HomeActivity activity;

    ShowViewRunnable(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.notificationPanel.setVisibility(View.VISIBLE);
    }
}
