/*
 * Switches the action controls to state 7 when the arrangement needs checking and to state 4
 * otherwise, returning false either way.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.ArrangeListener;

final class MauBinhSeatCallback implements ArrangeListener {

    final MauBinhActivity activity;

    MauBinhSeatCallback(MauBinhActivity activity) {
        this.activity = activity;
    }

    public final boolean onArrangeChanged(boolean needsCheck) {
        activity.actionControls.applyState(needsCheck ? 7 : 4);
        return false;
    }
}
