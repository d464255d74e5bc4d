/*
 * Runnable that appends one view to a given row. The view must not already have a parent, or
 * addView throws IllegalStateException.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Adds a table view to a lobby row on the UI thread.
 */
final class AddViewToLayoutRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final LinearLayout layout;
    final View view;

    AddViewToLayoutRunnable(LobbyActivity_v2 activity, LinearLayout layout, View view) {
        this.activity = activity;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void run() {
        layout.addView(view);
    }
}
