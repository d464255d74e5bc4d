/*
 * Runnable that readies the baccarat table for a new round by clearing the table, disabling seat
 * selection, hiding all cards and setting the action controls to state 401, in that order.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.utils.GameException;

final class BaccaratRoundStartTask implements Runnable {
    final BaccaratActivity activity;
    
    BaccaratRoundStartTask(BaccaratActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If any step throws GameException, the steps after it are skipped and the stack trace is
        // printed.
        try {
            activity.clearTable();
            ((SongBacSeatHolderView)activity.seatHolderView).setSeatsEnabled(false);
            ((GameCardControllerBaccarat)activity.cardController).hideAllCards();
            ((GameActionControlsBaccarat)activity.actionControls).applyState(401);
        } catch (GameException e1) {
            e1.printStackTrace();
        }
    }
}
