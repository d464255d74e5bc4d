/*
 * Forwards a click to the controller's listener as timed event 103, passing the controller's
 * selectedBet value as it stands at click time.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class ActionButton103Listener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;
    ActionButton103Listener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }


    @Override
    public final void onClick(View v) {
        controller.listener.onTimedEvent(103, controller.selectedBet);
    }
}
