/*
 * Starts the animation that moves the main seat's chips to the dealer for the given winners list.
 * A ChipAnimationCallback built from this task notifies pauseLock when the animation reports
 * completion.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;

import java.util.ArrayList;

final class MoveChipsTask implements Runnable {
    final BaccaratActivity activity;
    final ArrayList winners;

    MoveChipsTask(BaccaratActivity activity, ArrayList winners) {
        this.activity = activity;
        this.winners = winners;
    }

    @Override
    public final void run() {
        ((GameChipControllerSongBac) activity.chipController).payChipsToDealer(activity.mainSeat, winners, new ChipAnimationCallback(this), activity.isActive);
    }
}
