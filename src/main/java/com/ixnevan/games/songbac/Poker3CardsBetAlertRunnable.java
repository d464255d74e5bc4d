/*
 * Shows the Poker3Cards bet alert string as a chat message from the main seat.
 * Poker3CardsRoundStartRunnable posts it one second after it sets that seat. It reaches the
 * activity through that runnable, and a GameException from showing the message is logged.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

    final class Poker3CardsBetAlertRunnable implements Runnable {
        final Poker3CardsRoundStartRunnable owner;

        Poker3CardsBetAlertRunnable(Poker3CardsRoundStartRunnable owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            try {
                GameChatController controller = owner.activity.chatController;
                SongBacSeat seat = owner.activity.mainSeat;
                String text = owner.activity.getString(R.string.pkt_alert_player_bet);
                owner.activity.getWindowManager().getDefaultDisplay();
                String userId = owner.activity.app.getUserProfile().message;
                controller.showChatMessage(seat, text);
            }  catch (GameException e) {
                Logger.logError("Poker3CardsActivity", e.getMessage(), e);
            }
        }
    }
