/*
 * Plays one card from a seat on the UI side. It updates the seat, then starts the card-send
 * animation, which finishes in PlayCardCallback2. That callback reads this runnable's seat, card
 * and activity fields.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

final class PlayCardRunnable2 implements Runnable {
    final String userName;
    final PlayerSeat seat;
    final Card card;
    final CangKuLanActivity activity;

    PlayCardRunnable2(CangKuLanActivity cangKuLanActivity, String str, PlayerSeat playerSeat, Card card) {
        this.activity = cangKuLanActivity;
        this.userName = str;
        this.seat = playerSeat;
        this.card = card;
    }

    @Override
    public final void run() {
        try {
            // The controls switch to state 3 only when the playing user is the logged-in user.
            // Other players' plays leave them unchanged.
            if (this.userName.equals(this.activity.app.getUserProfile().message)) {
                this.activity.actionControls.applyState(3);
            }
            Logger.logTagged("CangKuLanActivity", "CKL0PlayerDanhBai:CONTROLSTATE_OUT_TURN");
            this.seat.onUpdate();
            // The second argument is -1 for the user's own play and -2 for anyone else's. Any
            // exception is logged, and in that case the callback never runs and pauseLock is not
            // notified from it.
            this.activity.cardController.sendCard(this.seat, this.userName.equals(this.activity.app.getUserProfile().message) ? -1 : -2, this.seat, this.card, 1, new PlayCardCallback2(this), this.activity.isActive);
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
