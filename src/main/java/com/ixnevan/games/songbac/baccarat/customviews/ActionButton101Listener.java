/*
 * Forwards a click to the controller's listener as timed event 101, passing the controller's
 * selectedBet value as it stands at click time.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

final class ActionButton101Listener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;
    ActionButton101Listener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.listener.onTimedEvent(101, controller.selectedBet);
    }
}
