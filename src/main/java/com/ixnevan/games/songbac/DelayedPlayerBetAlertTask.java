/*
 * UI-thread step posted by DelayedAlertThread. It loads the player-bet alert string and shows it
 * as a chat message from the main seat, logging any GameException under the SicboGameActivity tag.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class DelayedPlayerBetAlertTask implements Runnable {
    final DelayedAlertThread parent;
    
    DelayedPlayerBetAlertTask(DelayedAlertThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            String alert = parent.activity.getString(R.string.xocdia_alert_player_bet);
            parent.activity.getWindowManager().getDefaultDisplay();
            String userId = parent.activity.app.getUserProfile().message;
            // mainSeat is the seat with index 0, as recorded by TableStateTask.
            parent.activity.chatController.showChatMessage(parent.activity.mainSeat,alert);
        }catch (GameException e1) {
            Logger.logError( "SicboGameActivity", e1.getMessage(), e1);
        }
    }
}
