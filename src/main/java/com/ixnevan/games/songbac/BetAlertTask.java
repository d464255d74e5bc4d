/*
 * Shows the bet-alert chat message over the main seat. DelayedPostThread posts it to the UI
 * handler after its wait, and it reaches the activity through that thread's SicboStateUpdater.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class BetAlertTask implements Runnable {
    final DelayedPostThread parent;

    BetAlertTask(DelayedPostThread thread) {
        this.parent = thread;
    }

    @Override
    public final void run() {
        try {
            GameChatController controller = parent.updater.activity.chatController;
            SongBacSeat mainSeat = parent.updater.activity.mainSeat;
            String message = parent.updater.activity.getString(R.string.xocdia_alert_player_bet);
            parent.updater.activity.getWindowManager().getDefaultDisplay();
            String userId = parent.updater.activity.app.getUserProfile().message;
            // A GameException raised in this block is logged rather than propagated, so no message
            // is shown in that case.
            controller.showChatMessage(mainSeat, message);
        } catch (GameException e) {
            Logger.logError("SicboGameActivity", e.getMessage(), e);
        }
    }
}
