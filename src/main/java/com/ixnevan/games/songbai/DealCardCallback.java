/*
 * Callback given to the card controller with a dealt card and its target seat; when the reported
 * player id is the local user's, it adds the card to that seat's hand.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DealCardCallback implements
		MessageCallback {
	final DealCardEventTask owner;
	final SeatGeneral seat;
	final Card card;
	
	DealCardCallback(DealCardEventTask owner, SeatGeneral seat, Card card) {
		this.owner = owner;
		this.seat = seat;
		this.card = card;
	}

	@Override
	public final void onMessage(String playerId) {
		// Add card to hand cards
		if (playerId.equals(owner.activity.app.getUserProfile().message)) {
			try {
				((PlayerSeat) seat).addCard(card, -1);
			} catch (GameException ge) {
			}
		}
	}
}
