/*
 * Removes a silver progress chip view from the seat manager's container; it is a Runnable so the
 * removal can be posted to run later.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.ProgressBarChipSilver;

final class ChipRemoveTask implements Runnable {
    final SongBacActivity activity;
    final ProgressBarChipSilver chip;

    ChipRemoveTask(SongBacActivity activity, ProgressBarChipSilver chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public final void run() {
        activity.seatManager.container.removeView(chip);
    }
}
