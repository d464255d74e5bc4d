/*
 * Bridges the end of a chip animation to an ActionCallback. When the animation finishes and a
 * callback was given, the callback's onComplete is posted to the chip controller's handler through
 * ChipAnimationEndRunnable rather than called inside the animation callback. With a null callback
 * nothing is posted.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;

final class ChipAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    ChipAnimationEndListener(GameChipControllerSongBac gamechipcontrollersongbac, ActionCallback actioncallback)
    {
        chipController = gamechipcontrollersongbac;
        callback = actioncallback;
    }

    public final void onAnimationEnd(Animation animation)
    {
        if (callback != null)
        {
            chipController.handler.post(new ChipAnimationEndRunnable(this));
            return;
        } else
        {
            return;
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final ActionCallback callback;
    final GameChipControllerSongBac chipController;
}
