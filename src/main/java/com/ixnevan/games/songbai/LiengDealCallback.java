/*
 * Completion callback for the Lieng deal: it starts the turn with the value collected from index 4
 * of the deal entries, then posts LiengDealFinishTask to the UI handler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class LiengDealCallback implements ActionCallback {
    final LiengDealTask outer;
    final String value;

    LiengDealCallback(LiengDealTask outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public final void onComplete() {
        outer.activity.startTurn(value);
        outer.activity.uiHandler.post(new LiengDealFinishTask(this));
    }
}
