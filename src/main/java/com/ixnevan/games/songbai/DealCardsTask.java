/*
 * Starts dealing the given partitions from the current turn player, with DealCardsCallback
 * finishing the deal. It then tells the activity that the deal has begun.
 */
package com.ixnevan.games.songbai;

import java.util.ArrayList;

final class DealCardsTask implements Runnable {
    final Domino99Activity activity;
    final ArrayList val$partitions;

    DealCardsTask(Domino99Activity domino99Activity, ArrayList arrayList) {
        this.activity = domino99Activity;
        this.val$partitions = arrayList;
    }

    @Override
    public final void run() {
        this.activity.dealCards(this.val$partitions, this.activity.turnPlayerId, new DealCardsCallback(this));
        this.activity.onDealStarted();
    }
}
