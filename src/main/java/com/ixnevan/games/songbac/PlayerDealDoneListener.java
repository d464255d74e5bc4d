/*
 * Deal-complete callback that posts a new BaccaratBankerPointTask, built with this listener, to
 * the activity's UI handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * When the second card of the player side has been dealt, its point is shown.
 */
final class PlayerDealDoneListener implements ActionCallback {
    final BaccaratCardDealTask task;

    PlayerDealDoneListener(BaccaratCardDealTask task) {
        this.task = task;
    }

    @Override
    public final void onComplete() {
        task.activity.uiHandler.post(new BaccaratBankerPointTask(this));
    }
}
