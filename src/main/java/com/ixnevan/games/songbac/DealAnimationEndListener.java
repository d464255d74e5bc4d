/*
 * Waits for a deal animation to end, then stops any running vibration. It then asks the activity
 * to reveal the dice with the flag, values and index captured at construction.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

import com.ixnevan.utils.sound.SoundManager;

final class DealAnimationEndListener implements Animation.AnimationListener {
    final Poker3CardsActivity activity;

    final boolean flag;
    /**
     * The constructor stores the array reference itself, so later writes to that array are seen by
     * revealDice.
     */
    final int[] values;
    final int index;

    DealAnimationEndListener(Poker3CardsActivity activity, boolean flag, int[] values, int index) {
        this.activity = activity;
        this.flag = flag;
        this.values = values;
        this.index = index;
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
        SoundManager.getInstance(activity.getApplicationContext()).cancelVibration();
        activity.revealDice(flag, values, index);
    }

}
