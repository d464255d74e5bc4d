/*
 * On click, disables the auto-arrange button and then sends timed event 3, with 0L as its second
 * argument, to the controls' listener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionThreeClickListener implements View.OnClickListener {
    final GameActionControlsMauBinh controls;

    ActionThreeClickListener(GameActionControlsMauBinh controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        this.controls.autoArrangeButton.setEnabled(false);
        this.controls.listener.onTimedEvent(3, 0L);
    }
}
