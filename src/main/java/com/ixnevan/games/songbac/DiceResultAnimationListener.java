/*
 * Reacts to the end of a dice animation by stopping vibration, converting the JSON dice values to
 * an int array and opening the cup with those values. The DiceDelayAnimationListener it passes
 * along continues the chain once the cup finishes opening.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

import com.ixnevan.utils.sound.SoundManager;

import org.json.JSONArray;
import org.json.JSONException;

 final class DiceResultAnimationListener implements Animation.AnimationListener {
    final SicboGameActivity activity;
    final JSONArray values;

    DiceResultAnimationListener(SicboGameActivity sicboGameActivity, JSONArray diceValues) {
        this.activity = sicboGameActivity;
        this.values = diceValues;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SoundManager.getInstance(this.activity.getApplicationContext()).cancelVibration();
        int[] dice = new int[this.values.length()];
        for (int i = 0; i < dice.length; i++) {
            try {
                // A value that fails to parse is printed and leaves that die at 0, the int array
                // default.
                dice[i] = this.values.getInt(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array is sized from the JSON length, so the number of dice follows whatever the
        // values array holds.
        this.activity.animateOpenCup(this.activity.isActive, dice, new DiceDelayAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
