/*
 * Handles a tap on the controls' quickSelectButton: it disables that button, then reports code 7
 * with 0L to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot7ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot7ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.quickSelectButton.setEnabled(false);
        this.controls.listener.onTimedEvent(7, 0L);
    }
}
