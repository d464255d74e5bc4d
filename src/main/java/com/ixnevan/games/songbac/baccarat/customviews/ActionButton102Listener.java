/*
 * Forwards a click to the controller's listener as timed event 102, passing the controller's
 * selectedBet value as it stands at click time.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class ActionButton102Listener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;
    ActionButton102Listener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.listener.onTimedEvent(102, controller.selectedBet);
    }
}
