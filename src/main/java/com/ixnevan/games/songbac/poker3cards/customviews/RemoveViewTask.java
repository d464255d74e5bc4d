/*
 * Runnable that removes a BubbleFadeListener's view from its owner's card layout.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

final class RemoveViewTask implements Runnable {
    final BubbleFadeListener source;

    RemoveViewTask(BubbleFadeListener source) {
        this.source = source;
    }

    @Override
    public final void run() {
        source.owner.gameCardLayout.removeView(source.view);
    }
}
