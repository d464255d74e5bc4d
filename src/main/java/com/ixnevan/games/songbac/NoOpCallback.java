package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * Completion callback that ignores the event, so a thrown chip needs no follow-up. Also used,
 * with an empty body, for the last scattered chip.
 */
final class NoOpCallback implements ActionCallback {
    final RoundBetResponseTask parent;
    final BetKeysRunnable betKeysParent;
    
    NoOpCallback(RoundBetResponseTask parent) {
        this.parent = parent;
        this.betKeysParent = null;
    }

    NoOpCallback(BetKeysRunnable betKeysRunnable) {
        this.parent = null;
        this.betKeysParent = betKeysRunnable;
    }

    @Override
    public void onComplete() {
        
    }

}
