/*
 * Runs the activity's first-slot animation with the flag and index held by the dice listener.
 */
package com.ixnevan.games.songbac;

final class DiceResultDelayedTask implements Runnable {
    final DiceAnimationEndListener outer;

    DiceResultDelayedTask(DiceAnimationEndListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.activity.animateFirstSlot(outer.flag, outer.index);
    }

}
