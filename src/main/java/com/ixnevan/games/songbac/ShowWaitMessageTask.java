/*
 * Shows the wait-for-new-round text as a chat message from the main seat. DelayedSeatUpdateTask
 * posts it one second after rebuilding the table.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class ShowWaitMessageTask implements Runnable {
    final DelayedSeatUpdateTask outer;

    ShowWaitMessageTask(DelayedSeatUpdateTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        try {
            GameChatController chatController = outer.activity.chatController;
            SongBacSeat seat = outer.activity.mainSeat;
            String text = outer.activity.getString(R.string.pkt_alert_wait_for_new_round);
            outer.activity.getWindowManager().getDefaultDisplay();
            String userId = outer.activity.app.getUserProfile().message;
            chatController.showChatMessage(seat, text);
        } catch (GameException e) {
            // A GameException from the chat controller is only logged, under the
            // Poker3CardsActivity tag, and no message appears.
            Logger.logError("Poker3CardsActivity", e.getMessage(), e);
        }
    }

}
