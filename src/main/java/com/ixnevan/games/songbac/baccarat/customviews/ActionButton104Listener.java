/*
 * Forwards a click to the controller's listener as timed event 104, passing the controller's
 * selectedBet value as it stands at click time.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class ActionButton104Listener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;
    ActionButton104Listener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.listener.onTimedEvent(104, controller.selectedBet);
    }
}
