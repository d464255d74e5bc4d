/*
 * Updates the card count for a slot, then animates a drawn card to the local user's seat.
 * DrawCardCallback finishes the draw when the animation reports back.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DrawCardTask implements Runnable {
    final RemiActivity activity;
    final int slot;
    final Card card;

    DrawCardTask(RemiActivity remiActivity, int slot, Card card) {
        this.activity = remiActivity;
        this.slot = slot;
        this.card = card;
    }

    public final void run() {
        try {
            this.activity.cardController.updateCount(this.slot);
            PhomSeat userSeat = (PhomSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
            // The animation length comes from an integer resource, and the last argument passes
            // the activity's isActive value. A GameException from either step is swallowed, so in
            // that case DrawCardCallback never runs and pauseLock is never notified.
            this.activity.cardController.sendShowCardTo(this.card, userSeat, new DrawCardCallback(this),
                    this.activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), true,
                    this.activity.isActive);
        } catch (GameException ignored) {
        }
    }
}
