/*
 * Click handler that sends a view tap to the out-game activity's back-press handling, so the
 * button acts like the system Back key.
 */
package com.ixnevan.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BaseActivityOutGame activity;

    BackClickListener(final BaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.onBackPressed();
    }

}
