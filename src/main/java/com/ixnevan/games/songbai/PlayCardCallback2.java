/*
 * Completion callback for the card animation started by PlayCardRunnable2. It updates the seat's
 * hand when the message names the user, then releases the waiting thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.utils.GameException;

final class PlayCardCallback2 implements MessageCallback {
    final PlayCardRunnable2 runnable;

    PlayCardCallback2(PlayCardRunnable2 playCardRunnable2) {
        this.runnable = playCardRunnable2;
    }

    @Override
    public final void onMessage(String str) {
        // Only when the message equals the user's profile message are the cards cleared, the
        // played card removed and the row for that card's type rebuilt. A GameException in these
        // steps is swallowed.
        if (str.equals(this.runnable.activity.app.getUserProfile().message)) {
            try {
                this.runnable.seat.clearCards();
                this.runnable.seat.removeCard(this.runnable.card, -1);
                this.runnable.seat.updateRow(this.runnable.card.getType(), this.runnable.activity.isActive);
            } catch (GameException e) {
            }
        }
        // These steps run on every message, so the discard row's animation is cleared and a thread
        // waiting on pauseLock is woken even when the hand update failed.
        this.runnable.seat.getDiscardRow().clearAnimation();
        synchronized (this.runnable.activity.pauseLock) {
            this.runnable.activity.pauseLock.notify();
        }
    }
}
