/*
 * Runs when the animation started by PlaceCardsTask completes. It hands the task's cards to
 * RemiActivity.addMeld together with the activity's isActive flag.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class PlaceCardsCallback implements ActionCallback {
    final PlaceCardsTask owner;

    PlaceCardsCallback(PlaceCardsTask owner) {
        this.owner = owner;
    }
    
    public final void onComplete() {
        RemiActivity.addMeld(this.owner.activity, this.owner.cards, this.owner.activity.isActive);
    }
}
