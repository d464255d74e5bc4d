/*
 * Deal callback for one card: when the message equals the user profile's message, the card is
 * added to the stored seat as a PlayerSeat; other messages change nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class PhomDealCallback implements com.ixnevan.customviews.base.MessageCallback {
    final PhomDealTask outer;
    final SeatGeneral general;
    final com.ixnevan.object.Card card;

    PhomDealCallback(PhomDealTask outer, SeatGeneral general, com.ixnevan.object.Card card) {
        this.outer = outer;
        this.general = general;
        this.card = card;
    }

    @Override
    public final void onMessage(String msg) {
        if (msg.equals(outer.activity.app.getUserProfile().message)) {
            try {
                ((PlayerSeat)general).addCard(card, -1);
            } catch (com.ixnevan.utils.GameException e) {}
        }
    }
}
