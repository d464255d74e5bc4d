/*
 * Runnable that, while the activity is active, has the Sicbo chip controller pay the listed chips
 * from the main seat to the dealer. It passes a NotifyWaitCallback built on this task as the
 * completion hook.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;

import java.util.ArrayList;

final class ChipsTask implements Runnable {

    final SicboGameActivity activity;
    final ArrayList list;

    ChipsTask(final SicboGameActivity activity, final ArrayList list) {
        this.activity = activity;
        this.list = list;
    }
    
    @Override
    public final void run() {
        if (this.activity.isActive) {
            ((GameChipControllerSicbo)this.activity.chipController).payChipsToDealer(this.activity.mainSeat, this.list, new NotifyWaitCallback(this), this.activity.isActive);
        }
    }
}
