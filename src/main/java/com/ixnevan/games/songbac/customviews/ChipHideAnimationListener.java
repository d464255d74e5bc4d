/*
 * Finishes a chip's hide animation. When it ends, the optional callback runs at once, inside the
 * animation callback and not posted. Only after that is the chip set GONE, so the chip is still
 * visible while the callback runs.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;

final class ChipHideAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    ChipHideAnimationListener(GameChipControllerSongBac gamechipcontrollersongbac, ActionCallback actioncallback, ChipView chipview)
    {
        chipController = gamechipcontrollersongbac;
        callback = actioncallback;
        chipView = chipview;
    }

    public final void onAnimationEnd(Animation animation)
    {
        if (callback != null)
        {
            callback.onComplete();
        }
        // GONE (8) also frees the chip's layout space, which INVISIBLE would not.
        chipView.setVisibility(8);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final ActionCallback callback;
    final GameChipControllerSongBac chipController;
    final ChipView chipView;
}
