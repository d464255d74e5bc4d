/*
 * Forwards a click to the controller's listener as timed event 15, with a fixed 0L value where the
 * other action buttons pass selectedBet.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class ActionButton15Listener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;
    ActionButton15Listener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.listener.onTimedEvent(15, 0L);
    }
}
