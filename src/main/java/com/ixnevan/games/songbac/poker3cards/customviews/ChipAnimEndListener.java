/*
 * Handles the end of a chip's flight to its holder. It runs the optional callback, then hides the
 * chip and asks the chip controller to remove it, all inside the animation callback without a
 * handler post.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.customviews.ChipView;

import java.util.ArrayList;

/**
 * When a chip has reached its holder, the callback runs and the chip is hidden and removed, as in the branch without animation.
 */
final class ChipAnimEndListener implements Animation.AnimationListener {
    final GameChipControllerPoker3Cards owner;
    final ActionCallback callback;
    final ChipView chip;

    ChipAnimEndListener(GameChipControllerPoker3Cards owner, ActionCallback callback, ChipView chip) {
        this.owner = owner;
        this.callback = callback;
        this.chip = chip;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The callback runs first, while the chip is still visible and registered; a null callback
        // is skipped and the chip is still hidden and removed.
        if (callback != null)
            callback.onComplete();
        chip.setVisibility(View.GONE);
        owner.removeChipView(chip);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
