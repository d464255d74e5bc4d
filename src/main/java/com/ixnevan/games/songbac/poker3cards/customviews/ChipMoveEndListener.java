/*
 * Stores what a chip's move into a bet slot needs: the owner, an optional callback, a removal
 * flag, the chip and a chip list. When the animation ends, it posts a ChipRemoveTask built from
 * this listener to the owner's handler, and that task acts on the stored state. The animation
 * callback does nothing except make that post.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.customviews.ChipView;

import java.util.ArrayList;

/**
 * When a chip has flown into its bet slot, ChipRemoveTask runs the callback and removes the chip if asked.
 */
final class ChipMoveEndListener implements Animation.AnimationListener {
    final GameChipControllerPoker3Cards owner;
    final ActionCallback callback;
    final boolean remove;
    final ChipView chip;
    /**
     * The list is kept by reference and is not copied, so ChipRemoveTask sees any changes made to
     * it between construction and the time the task runs.
     */
    final ArrayList<ChipView> chips;

    ChipMoveEndListener(GameChipControllerPoker3Cards owner, ActionCallback callback, boolean remove, ChipView chip, ArrayList<ChipView> chips) {
        this.owner = owner;
        this.callback = callback;
        this.remove = remove;
        this.chip = chip;
        this.chips = chips;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.handler.post(new ChipRemoveTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
