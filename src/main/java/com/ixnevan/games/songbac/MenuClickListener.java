/*
 * Opens the activity's back menu whenever the listened view is clicked, regardless of which view
 * raised the click.
 */
package com.ixnevan.games.songbac;

import android.view.View;

 final class MenuClickListener implements View.OnClickListener {
    final SicboGameActivity activity;

    MenuClickListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBackMenu();
    }
}
