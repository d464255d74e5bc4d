/*
 * Click handler that starts the activity's automatic login, whichever view is clicked.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class SongBacButtonListener implements View.OnClickListener {
    final SongBacActivity activity;

    SongBacButtonListener(SongBacActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.autoLogin();
    }
}
