/*
 * Runs after a card-send animation reports a message. When the message equals the user's id, the
 * sent card is removed from the sending seat with -1 as the second argument, and removal errors
 * are logged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SeatMessageTask implements Runnable {
    final SendCardCallback parent;
    final String message;

    SeatMessageTask(SendCardCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        if (message.equals(parent.parent.activity.app.getUserProfile().message)) {
            try {
                parent.seat.removeCardAt(parent.parent.card, -1);
            } catch (GameException e) {
                Logger.logError(EmpatSatuActivity.class.getSimpleName(), String.valueOf("Error@onSentToASeat:").concat(String.valueOf(e.getMessage())), e);
            }
        }
    }
}
