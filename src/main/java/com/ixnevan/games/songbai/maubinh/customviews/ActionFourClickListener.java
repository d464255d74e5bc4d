/*
 * On click, disables both the done and auto-arrange buttons, then reports timed event 4 with 0L as
 * its second argument to the listener held by the controls.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionFourClickListener implements View.OnClickListener {
    final GameActionControlsMauBinh controls;

    ActionFourClickListener(GameActionControlsMauBinh controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        this.controls.doneButton.setEnabled(false);
        this.controls.autoArrangeButton.setEnabled(false);
        this.controls.listener.onTimedEvent(4, 0L);
    }
}
