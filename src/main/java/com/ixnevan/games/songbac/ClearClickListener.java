package com.ixnevan.games.songbac;

import android.view.View;

 final class ClearClickListener implements View.OnClickListener {
    final SicboGameActivity activity;

    ClearClickListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onClick(View view) {
        // Clears the recorded bet history on any click.
        this.activity.betHistory.clearBets();
    }
}
