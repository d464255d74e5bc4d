/*
 * Action callback that hides every card slot once it runs, through the activity's card controller.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

/**
 * Once the cards of the last hand are in the shoe, their slots are hidden for the next deal.
 */
final class CollectCardsCallback implements ActionCallback {
    final StartDealingTask task;

    CollectCardsCallback(StartDealingTask task) {
        this.task = task;
    }

    @Override
    public final void onComplete() {
        ((GameCardControllerBaccarat) task.activity.cardController).hideAllCards();
    }
}
