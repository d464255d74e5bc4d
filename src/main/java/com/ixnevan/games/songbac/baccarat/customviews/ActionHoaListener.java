/*
 * Logs a debug line, then forwards the click to the controller's listener as timed event 106 with
 * the controller's selectedBet value as it stands at click time.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;

final class ActionHoaListener implements View.OnClickListener {
    final GameActionControlsBaccarat controller;

    ActionHoaListener(final GameActionControlsBaccarat controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        Logger.logDebug("GameActionControlsSongBac", "on click hoa");
        controller.listener.onTimedEvent(106, controller.selectedBet);
    }

}
