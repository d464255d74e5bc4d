/*
 * Refreshes the input buttons from the user's balance and both bet sums, then reapplies the
 * current phase, but only while the timer still has seconds left.
 */
package com.ixnevan.games.songbac;

final class ActionRefreshTask implements Runnable {
    final Poker3CardsActivity activity;

    ActionRefreshTask(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.timerView.getSecondsLeft() > 0) {
            activity.actionControls.updateInputButtons(true, activity.app.getUserProfile().time,
                                                  activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
            activity.updatePhase(activity.phase);
        }
    }

}
