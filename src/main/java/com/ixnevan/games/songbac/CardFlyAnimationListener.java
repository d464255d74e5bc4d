/*
 * Chains the second stage of a card-fly animation. When the first animation ends, it hides the
 * flown view and the first slot. It then shrinks the coin panel and slides it onto the disk's
 * screen position while the cup swings back upright. CardFlyEndListener takes over when that set
 * finishes.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class CardFlyAnimationListener implements Animation.AnimationListener {
    final Poker3CardsActivity activity;

    final ImageView view;

    CardFlyAnimationListener(Poker3CardsActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        activity.firstSlotLayout.setVisibility(View.GONE);
        // Scales the panel to about 0.556 of its width and 0.462 of its height. The pivot is its
        // top-left corner, so the translation below lines its origin up with the disk.
        final ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.5555556f, 1.0f, 0.46153846f,
                                                         Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnim.setDuration(400);
        // The offset is the disk's on-screen top-left point minus the panel's. For example, a disk
        // at (300, 500) and a panel at (100, 200) give a move of (200, 300).
        int[] diskLocation = new int[2];
        activity.diskView.getLocationOnScreen(diskLocation);
        // The disk stays hidden while the panel travels; CardFlyEndListener shows it again.
        activity.diskView.setVisibility(View.INVISIBLE);
        int[] coinPanelLocation = new int[2];
        activity.coinPanel.getLocationOnScreen(coinPanelLocation);
        TranslateAnimation translateAnim = new TranslateAnimation(0, diskLocation[0] - coinPanelLocation[0],
                                                               0, diskLocation[1] - coinPanelLocation[1]);
        translateAnim.setDuration(400);
        // start animation
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(translateAnim);
        animationSet.setAnimationListener(new CardFlyEndListener(this));
        activity.coinPanel.startAnimation(animationSet);
        // The cup turns from -80 degrees back to 0 around a pivot on its left edge, 80% of the way
        // down, over the same 400 ms.
        RotateAnimation cupAnimation = new RotateAnimation(-80, 0, Animation.RELATIVE_TO_SELF, 0.0f,
                                                        Animation.RELATIVE_TO_SELF, 0.8f);
        cupAnimation.setDuration(400);
        activity.cupView.startAnimation(cupAnimation);
    }

}
