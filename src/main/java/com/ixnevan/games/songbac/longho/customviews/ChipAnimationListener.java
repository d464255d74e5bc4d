/*
 * When a chip's move animation ends, this always posts ChipAnimationRunnable to the chip
 * controller's handler, even when the callback is null. The null check happens in the runnable, so
 * onComplete runs only after the animation callback has returned.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;

final class ChipAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    ChipAnimationListener(GameChipControllerLongHo2 gamechipcontrollerlongho2, ActionCallback actioncallback)
    {
        chipController = gamechipcontrollerlongho2;
        callback = actioncallback;
    }

    public final void onAnimationEnd(Animation animation)
    {
        chipController.handler.post(new ChipAnimationRunnable(this));
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final ActionCallback callback;
    final GameChipControllerLongHo2 chipController;
}
