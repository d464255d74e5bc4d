/*
 * Listens to the cup-opening animation and, when it ends, schedules the bet table to reappear
 * after a fixed delay; start and repeat events are ignored.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

 final class DiceDelayAnimationListener implements Animation.AnimationListener {
    final DiceResultAnimationListener parent;

    DiceDelayAnimationListener(DiceResultAnimationListener diceResultAnimListener) {
        this.parent = diceResultAnimListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The delay is 1500 ms, posted through the activity's UI handler.
        this.parent.activity.uiHandler.postDelayed(new DelayedShowRunnable(this), (long) 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
