/*
 * For each winning zone key in the list, scatters chips from the main seat toward that zone's
 * rectangle. The zone's multiplier is read from the activity's zoneMultipliers map under the same
 * key.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

final class PayWinnersTask implements Runnable {
    final BaccaratActivity activity;
    final ArrayList winners;

    PayWinnersTask(BaccaratActivity activity, ArrayList winners) {
        this.activity = activity;
        this.winners = winners;
    }

    @Override
    public final void run() {
        Logger.logTagged("BaccaratActivity", "Tra chip cho nguoi thang : " + winners.toString());
        // Only the last zone gets a PlayerSeatClickListener as its callback, so follow-up work is
        // attached once, to the final scatter; an empty list starts no scatter and attaches no
        // callback.
        for (int i = 0; i < winners.size(); i++) {
            ((GameChipControllerSongBac) activity.chipController).scatterChipsFromSeat(activity.mainSeat, (Rect) activity.zoneRects.get(winners.get(i)), (String) winners.get(i), ((Integer) activity.zoneMultipliers.get(winners.get(i))).intValue(), i == winners.size() - 1 ? new PlayerSeatClickListener(this) : null, activity.isActive);
        }
    }
}
