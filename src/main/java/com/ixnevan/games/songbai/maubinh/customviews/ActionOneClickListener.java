/*
 * On click, disables the unready button and then sends timed event 1, with 0L as its second
 * argument, to the listener held by the controls.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionOneClickListener implements View.OnClickListener {
    final GameActionControlsMauBinh controls;

    ActionOneClickListener(GameActionControlsMauBinh controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        this.controls.unreadyButton.setEnabled(false);
        this.controls.listener.onTimedEvent(1, 0L);
    }
}
