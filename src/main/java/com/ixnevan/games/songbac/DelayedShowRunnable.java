/*
 * Shows the bet table on the sicbo action controls 1500 ms after the cup-opening animation ends,
 * reaching the activity through the listener chain.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;

 final class DelayedShowRunnable implements Runnable {
    final DiceDelayAnimationListener parent;

    DelayedShowRunnable(DiceDelayAnimationListener diceDelayAnimListener) {
        this.parent = diceDelayAnimListener;
    }

    @Override
    public void run() {
        ((GameActionControlsSicbo) this.parent.parent.activity.actionControls).showTable();
    }
}
