/*
 * Refreshes the bet controls and the input buttons from the profile balance and the current bet
 * sums.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;

 final class RefreshBettingRunnable implements Runnable {
    final SicboGameActivity activity;

    RefreshBettingRunnable(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void run() {
        this.activity.refreshControls();
        // The input buttons receive the balance and both bet sums; the next line enables reset
        // only when the player bet sum is positive and more than 5 seconds remain, the same cutoff
        // the reset event checks.
        this.activity.actionControls.updateInputButtons(true, this.activity.app.getUserProfile().time, this.activity.actionControls.getPlayerBetSum(), this.activity.actionControls.getOtherBetSum());
        ((GameActionControlsSicbo) this.activity.actionControls).setResetEnabled(this.activity.actionControls.getPlayerBetSum() > 0 && this.activity.timerView.getSecondsLeft() > 5);
    }
}
