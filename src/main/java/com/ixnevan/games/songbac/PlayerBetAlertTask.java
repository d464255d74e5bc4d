package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

/**
 * Posted by DelayedBetAlertThread on the UI thread. Shows the bet prompt as a chat message from
 * the dealer seat and logs any GameException.
 */
final class PlayerBetAlertTask implements Runnable {
    final DelayedBetAlertThread parent;
    
    PlayerBetAlertTask(DelayedBetAlertThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            String alert = parent.parent.activity.getString(R.string.xocdia_alert_player_bet);
            parent.parent.activity.getWindowManager().getDefaultDisplay();
            String userId = parent.parent.activity.app.getUserProfile().message;
            parent.parent.activity.chatController.showChatMessage(parent.parent.activity.mainSeat,alert);
        }catch (GameException e1) {
            Logger.logError( "SicboGameActivity", e1.getMessage(), e1);
        }
    }

}
