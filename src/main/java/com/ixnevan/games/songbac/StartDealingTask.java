/*
 * Collects the dealt cards toward boxCard2View and passes the collector a CollectCardsCallback
 * built from this task.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

final class StartDealingTask implements Runnable {
    final BaccaratActivity activity;

    StartDealingTask(BaccaratActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((GameCardControllerBaccarat) activity.cardController).collectCards(activity.boxCard2View, new CollectCardsCallback(this));
    }
}
