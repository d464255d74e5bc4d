/*
 * Forwards a click to the controls' listener as timed event 5 with 0L as its second argument,
 * without disabling any button first.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionFiveClickListener implements View.OnClickListener {
    final GameActionControlsMauBinh controls;

    ActionFiveClickListener(GameActionControlsMauBinh controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        this.controls.listener.onTimedEvent(5, 0L);
    }
}
