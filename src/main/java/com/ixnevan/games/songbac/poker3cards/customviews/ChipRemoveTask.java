/*
 * Runnable run after a chip move finishes. It fires the move listener's completion callback first;
 * then, if that listener's remove flag is set, it takes the chip off the owner's chip layer and
 * out of its slot list when that list exists.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

final class ChipRemoveTask implements Runnable {
    final ChipMoveEndListener source;

    ChipRemoveTask(ChipMoveEndListener source) {
        super();
        this.source = source;
    }

    @Override
    public final void run() {
        if (source.callback != null)
            source.callback.onComplete();
        if (source.remove) {
            source.owner.chipWrapper.removeView(source.chip);
            if (source.chips != null)
                source.chips.remove(source.chip);
        }
    }
}
