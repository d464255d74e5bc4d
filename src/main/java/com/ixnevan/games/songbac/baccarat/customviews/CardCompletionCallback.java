/*
 * Relays a finished card flip to the completion callback that is held by the deal listener behind
 * the given CardFlyEndRunnable. When that callback is null, nothing happens.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import com.ixnevan.customviews.game.CardFlipCallback;

final class CardCompletionCallback implements CardFlipCallback {
    final CardFlyEndRunnable owner;

    CardCompletionCallback(final CardFlyEndRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onComplete();
        }
    }
}
