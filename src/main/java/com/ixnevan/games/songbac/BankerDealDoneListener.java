/*
 * Deal-complete callback that posts a new BaccaratPointTask, built with this listener, to the
 * activity's UI handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * When the second card of the banker side has been dealt, its point is shown.
 */
final class BankerDealDoneListener implements ActionCallback {
    final CardDealRunnable task;

    BankerDealDoneListener(CardDealRunnable task) {
        this.task = task;
    }

    @Override
    public final void onComplete() {
        task.activity.uiHandler.post(new BaccaratPointTask(this));
    }
}
