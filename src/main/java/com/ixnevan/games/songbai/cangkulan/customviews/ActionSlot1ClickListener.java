/*
 * Handles a tap on the controls' unreadyButton: it disables that button, then reports code 1 with
 * 0L to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot1ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot1ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.unreadyButton.setEnabled(false);
        this.controls.listener.onTimedEvent(1, 0L);
    }
}
