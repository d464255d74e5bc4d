package com.ixnevan.games.songbac;

import android.view.View;

 final class ClearClickListener implements View.OnClickListener {
    final SicboGameActivity activity;

    ClearClickListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onClick(View view) {
        // Shows or hides the round history panel on any click.
        this.activity.historyLabel.toggle();
    }
}
