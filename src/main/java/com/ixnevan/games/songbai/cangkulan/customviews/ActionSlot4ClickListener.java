/*
 * Handles a tap on the controls' continueButton: it disables that button, then reports code 4 with
 * 0L to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot4ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot4ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.continueButton.setEnabled(false);
        this.controls.listener.onTimedEvent(4, 0L);
    }
}
