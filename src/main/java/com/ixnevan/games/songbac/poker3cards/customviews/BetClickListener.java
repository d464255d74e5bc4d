/*
 * Turns a click on a bet slot into a data map for the controls' listener. The map pairs the bet
 * selected on the controls at click time with this listener's slot id.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;

import java.util.HashMap;

final class BetClickListener implements View.OnClickListener {
    final GameActionControlsPoker3Cards controls;

    final String slotId;

    BetClickListener(GameActionControlsPoker3Cards controls, String slotId) {
        this.controls = controls;
        this.slotId = slotId;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bet", controls.selectedBet);
        map.put("slotid", slotId);
        controls.listener.onDataReceived(map);
    }
}
