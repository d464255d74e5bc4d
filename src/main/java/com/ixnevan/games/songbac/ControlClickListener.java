package com.ixnevan.games.songbac;

import android.view.View;

/**
 * Forwards any click to showPlayerDialog. The clicked view is ignored.
 */
final class ControlClickListener implements View.OnClickListener {
    final Poker3CardsActivity activity;

    ControlClickListener(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPlayerDialog();
    }

}
