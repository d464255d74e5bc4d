/*
 * Floats an experience popup upward while fading it out over 2 seconds, then hands cleanup to
 * FloatUpListener.
 */
package com.ixnevan.games;

import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.game.GameAlertExp;

final class FloatUpRunnable implements Runnable {

    final GameAlertExp exp;
    final GameActivity gameActivity;

    FloatUpRunnable(final GameActivity activity, final GameAlertExp exp) {
        this.gameActivity = activity;
        this.exp = exp;
    }

    public final void run() {
        final int[] array = new int[2];
        this.exp.getLocationOnScreen(array);
        // The false argument makes each child animation keep its own interpolator instead of
        // sharing the set's.
        final AnimationSet set = new AnimationSet(false);
        // X start and end are equal, so there is no sideways motion. Y ends 70 dp above where it
        // starts, converted to pixels with unit 1 (dip); for example, that is 140 px at density
        // 2.0.
        final TranslateAnimation a = new TranslateAnimation((float) array[0], (float) array[0], (float) array[1], (float) (array[1] - (int) TypedValue.applyDimension(1, 70.0f, this.gameActivity.getResources().getDisplayMetrics())));
        a.setDuration(2000L);
        final AlphaAnimation a2 = new AlphaAnimation(1.0f, 0.0f);
        a2.setDuration(2000L);
        // Only the alpha animation carries the listener. Both parts last 2000 ms, so its end marks
        // the end of the whole set.
        a2.setAnimationListener(new FloatUpListener(this));
        set.addAnimation(a);
        set.addAnimation(a2);
        this.exp.startAnimation(set);
    }

}
