/*
 * On click, disables the start button and then sends timed event 2, with 0L as its second
 * argument, to the controls' listener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionTwoClickListener implements View.OnClickListener {
    final GameActionControlsMauBinh controls;

    ActionTwoClickListener(GameActionControlsMauBinh controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        this.controls.startButton.setEnabled(false);
        this.controls.listener.onTimedEvent(2, 0L);
    }
}
