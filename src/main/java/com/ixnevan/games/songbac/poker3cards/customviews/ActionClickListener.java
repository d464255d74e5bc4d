/*
 * Forwards every click on its view to the owning controls' listener as a timed event with a fixed
 * code and a zero value.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final GameActionControlsPoker3Cards controls;

    ActionClickListener(GameActionControlsPoker3Cards controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View arg0) {
        controls.listener.onTimedEvent(17, 0L);
    }
}
