/*
 * When a result label's animation ends, the follow-up work is posted to the result controller's
 * handler as a ResultTextEndRunnable built from this listener. That work runs after the animation
 * callback returns and reaches the label and controller through this object.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.v2.CustomTextView;

final class ResultTextEndListener
    implements android.view.animation.Animation.AnimationListener
{

    ResultTextEndListener(GameResultAlertControllerSongBac gameresultalertcontrollersongbac, CustomTextView customtextview)
    {
        resultController = gameresultalertcontrollersongbac;
        label = customtextview;
    }

    public final void onAnimationEnd(Animation animation)
    {
        resultController.handler.post(new ResultTextEndRunnable(this));
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final CustomTextView label;
    final GameResultAlertControllerSongBac resultController;
}
