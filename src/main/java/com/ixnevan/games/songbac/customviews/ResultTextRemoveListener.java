/*
 * Removes a result label once its animation ends. The removal is posted to the result controller's
 * handler as a ResultTextRemoveRunnable instead of being done inside onAnimationEnd, so the view
 * hierarchy changes only after the animation callback has returned.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.v2.CustomTextView;

final class ResultTextRemoveListener
    implements android.view.animation.Animation.AnimationListener
{

    ResultTextRemoveListener(GameResultAlertControllerSongBac gameresultalertcontrollersongbac, CustomTextView customtextview)
    {
        resultController = gameresultalertcontrollersongbac;
        label = customtextview;
    }

    public final void onAnimationEnd(Animation animation)
    {
        resultController.handler.post(new ResultTextRemoveRunnable(this));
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
