/*
 * Handles a tap on the controls' startButton: it disables that button, then reports code 2 with 0L
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot2ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot2ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.startButton.setEnabled(false);
        this.controls.listener.onTimedEvent(2, 0L);
    }
}
