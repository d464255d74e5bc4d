/*
 * Completes the progress view's hide animation by setting the view GONE (8) once the animation
 * ends, so it no longer takes layout space. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;

final class ProgressHideListener
    implements android.view.animation.Animation.AnimationListener
{

    ProgressHideListener(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    public final void onAnimationEnd(Animation animation)
    {
        progressView.setVisibility(8);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final SongbacProgressView progressView;
}
