/*
 * Gathers the table's chips, and TableExitCallback notifies pauseLock when that is done. A sound
 * plays if bets were present.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.sound.SoundManager;

final class TableExitTask implements Runnable {
    final Domino99Activity activity;

    TableExitTask(Domino99Activity activityVar) {
        this.activity = activityVar;
    }

    @Override
    public final void run() {
        try {
            // hasBets is read before gatherChips runs, so the sound depends on the bets present at
            // the start. With no bets, the gather is silent.
            boolean wait = this.activity.chipController.hasBets();
            this.activity.chipController.gatherChips(new TableExitCallback(this), true);
            if (wait) {
                SoundManager.getInstance(this.activity.getApplicationContext()).playSound(21);
            }
        } catch (GameException e) {
            e.printStackTrace();
        }
    }
}
