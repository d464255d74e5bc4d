/*
 * Completion callback handed to the single-chip animation in Poker3CardsWinnerRunnable. Its
 * onComplete does nothing, so the animation's end starts no further step.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

final class Poker3CardsChipAnimationCallback implements ActionCallback {

    final Poker3CardsWinnerRunnable owner;

    Poker3CardsChipAnimationCallback(Poker3CardsWinnerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
    }
}
