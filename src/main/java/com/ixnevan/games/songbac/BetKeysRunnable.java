/*
 * Scatters chips from the main seat onto every bet cell named in a list of keys, one controller
 * call per key, reading each cell's screen bounds and rate from the sicbo action controls.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;

import java.util.ArrayList;

 final class BetKeysRunnable implements Runnable {
    final SicboGameActivity activity;
    final ArrayList keys;

    BetKeysRunnable(SicboGameActivity sicboGameActivity, ArrayList arrayList) {
        this.activity = sicboGameActivity;
        this.keys = arrayList;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < this.keys.size()) {
            // Only the final key's call receives a NoOpCallback and earlier calls get null; an
            // empty list makes no scatter calls.
            ActionCallback actionCallback = i == this.keys.size() - 1 ? new NoOpCallback(this) : null;
            // The destroyed flag is checked before every key, so teardown partway through leaves
            // the later cells without chips.
            if (!this.activity.destroyed) {
                ((GameChipControllerSicbo) this.activity.chipController).scatterChipsFromSeat(this.activity.mainSeat, ((GameActionControlsSicbo) this.activity.actionControls).getCell((String) this.keys.get(i)).getScreenBounds(), (String) this.keys.get(i), (int) ((GameActionControlsSicbo) this.activity.actionControls).getCell((String) this.keys.get(i)).getRate(), actionCallback, this.activity.isActive);
                i++;
            } else {
                return;
            }
        }
    }
}
