/*
 * Forwards a tap on the play control to the controls' listener as event code 16 with a zero time
 * argument, and changes no view state itself.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.View;

final class ActionPlayClickListener implements View.OnClickListener {
    final GameActionControlsRemi controls;

    ActionPlayClickListener(GameActionControlsRemi controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        this.controls.listener.onTimedEvent(16, 0L);
    }
}
