/*
 * Runnable that appends to one of two rows. Called with indexes 0, 1, 2 and 3, it puts 0 and 2 in
 * row1 and 1 and 3 in row2, so the rows differ in length by at most one view.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Adds a table (or a padding table) to the first row for an even index and to the second for an
 * odd one.
 */
final class AddViewAlternateRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final int index;
    final LinearLayout row1;
    final View view;
    final LinearLayout row2;

    AddViewAlternateRunnable(LobbyActivity_v2 activity, int index, LinearLayout row1, View view, LinearLayout row2) {
        this.activity = activity;
        this.index = index;
        this.row1 = row1;
        this.view = view;
        this.row2 = row2;
    }

    @Override
    public final void run() {
        // A negative odd index gives -1 from %, which is not 0, so it goes to row2 as well.
        if (index % 2 == 0) {
            row1.addView(view);
        } else {
            row2.addView(view);
        }
    }
}
