/*
 * Handles a tap on the controls' playButton: it disables that button, then reports code 3 with 0L
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.View;

final class ActionSlot3ClickListener implements View.OnClickListener {
    final GameActionControlsCangKuLan controls;


    ActionSlot3ClickListener(GameActionControlsCangKuLan controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first blocks further taps on this button until other code re-enables it.
        this.controls.playButton.setEnabled(false);
        this.controls.listener.onTimedEvent(3, 0L);
    }
}
