/*
 * Builds the paired rank text animations used by showUserRank and showDealerRank. Each call
 * returns a new AnimationSet, so no set is shared between views or calls.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.utils.DimensUtils;

final class RankAnimations {

    /**
     * Create show animation for the user and dealer
     */
    public static AnimationSet createShowAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(true);
        // The text starts 14 dp below its place and rises into it while fading in. setDuration on
        // the set gives both parts the same 1000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0 + DimensUtils.scaleDp(context, 14), 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        return animationSet;
    }

    /**
     * Create hide animation for the user and dealer
     */

    public static AnimationSet createHideAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(true);
        // This mirrors the show set: over 500 ms the text sinks 14 dp and fades out. The 1500 ms
        // start offset delays that motion after the animation starts.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0 + DimensUtils.scaleDp(context, 14));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setStartOffset(1500);
        return animationSet;
    }
}
