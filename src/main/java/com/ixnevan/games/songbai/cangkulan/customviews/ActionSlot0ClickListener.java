/*
 * Handles a tap on the controls' readyButton: it disables that button, then reports code 0 with 0L
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot0ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot0ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.readyButton.setEnabled(false);
        this.controls.listener.onTimedEvent(0, 0L);
    }
}
