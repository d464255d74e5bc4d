package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * Completion callback that ignores the event, so a thrown chip needs no follow-up.
 */
final class NoOpCallback implements ActionCallback {
    final RoundBetResponseTask parent;
    
    NoOpCallback(RoundBetResponseTask parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        
    }

}
