/*
 * Handles a tap on the controls' showButton: it disables that button, then reports code 5 with 0L
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot5ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot5ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.showButton.setEnabled(false);
        this.controls.listener.onTimedEvent(5, 0L);
    }
}
