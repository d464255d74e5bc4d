/*
 * Handles a tap on the cancel control: it disables the controls' shared action button, then
 * reports event code 17 to the controls' listener with a zero time argument.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

final class ActionCancelClickListener implements View.OnClickListener {
    final GameActionControlsRemi controls;

    ActionCancelClickListener(GameActionControlsRemi controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        this.controls.actionButton.setEnabled(false);
        this.controls.listener.onTimedEvent(17, 0L);
    }
}
