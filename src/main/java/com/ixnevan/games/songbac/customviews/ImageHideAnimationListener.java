/*
 * Finishes an image's hide animation by setting the image INVISIBLE (4) when the animation ends.
 * This hides the image but, unlike GONE, keeps its space in the layout. Start and repeat events do
 * nothing.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.animation.Animation;
import android.widget.ImageView;

final class ImageHideAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    ImageHideAnimationListener(GameResultAlertControllerSongBac gameresultalertcontrollersongbac, ImageView imageview)
    {
        resultController = gameresultalertcontrollersongbac;
        imageView = imageview;
    }

    public final void onAnimationEnd(Animation animation)
    {
        imageView.setVisibility(4);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final ImageView imageView;
    final GameResultAlertControllerSongBac resultController;
}
