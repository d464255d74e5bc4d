/*
 * Makes the notice animation loop with a pause: each time it ends, a RestartAnimationRunnable is
 * posted to run 4000 ms later and start the same animation again.
 */
package com.ixnevan.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class LoopAnimationListener implements Animation.AnimationListener {
    final BaseActivity         activity;
    final TranslateAnimation animation;

    LoopAnimationListener(BaseActivity activity, TranslateAnimation translateAnimation) {
        this.activity = activity;
        this.animation = translateAnimation;
    }

    public void onAnimationEnd(Animation animation) {
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        this.activity.uiHandler.postDelayed(new RestartAnimationRunnable(this), 4000);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
