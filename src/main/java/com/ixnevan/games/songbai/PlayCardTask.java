/*
 * Animates one card moving from a sender seat to a recipient seat. It uses the flag-based deal for
 * the EMPATSATU and EMPATSATUOPEN game ids and the plain deal for any other id, with the recipient
 * seat wrapped in the completion callback.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class PlayCardTask implements Runnable {
    final EmpatSatuActivity activity;
    final String seatName;
    final String seatName2;
    final Card card;

    PlayCardTask(EmpatSatuActivity activity, String seatName, String seatName2, Card card) {
        this.activity = activity;
        this.seatName = seatName;
        this.seatName2 = seatName2;
        this.card = card;
    }

    @Override
    public final void run() {
        PhomSeat senderSeat = (PhomSeat) activity.seats.get(seatName);
        PhomSeat recipientSeat = (PhomSeat) activity.seats.get(seatName2);
        try {
            // The rows argument is 3 by default. When the recipient is the user's own seat it is
            // -1, so a card dealt to the user passes -1.
            int rows = 3;
            if (seatName2.equals(activity.app.getUserProfile().message)) {
                rows = -1;
            }
            if (activity.gameId.equals("EMPATSATU") || activity.gameId.equals("EMPATSATUOPEN")) {
                // The flag is true only for EMPATSATU, so EMPATSATUOPEN takes the same path with
                // false.
                activity.cardController.dealCardWithFlag(senderSeat, 1, recipientSeat, card, activity.gameId.equals("EMPATSATU"), rows, new PhomSeatDealCallback(this, recipientSeat), activity.isActive);
                return;
            }
            activity.cardController.dealCard(senderSeat, 1, recipientSeat, card, rows, new PhomSeatCallback(this, recipientSeat), activity.isActive);
        } catch (GameException e) {
        }
    }
}
