/*
 * Runnable that animates one card from the seat keyed by seatId to the seat keyed by otherSeatId
 * through the card controller. A PhomChatCallback with both seats is passed for completion.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class MoveCardTask implements Runnable
{
	final PhomActivity activity;
	final String seatId;
	final String otherSeatId;
	final Card card;
	final int position;
	
	MoveCardTask(final PhomActivity activity, final String seatId, final String otherSeatId, final Card card, final int position) {
		this.activity = activity;
		this.seatId = seatId;
		this.otherSeatId = otherSeatId;
		this.card = card;
		this.position = position;
	}
	
	@Override
	public final void run() {
		final PhomSeat fromSeat = (PhomSeat) this.activity.seats.get(this.seatId);
		final PhomSeat targetSeat = (PhomSeat) this.activity.seats.get(this.otherSeatId);
		try {
			int targetPos;
			// The target position depends on the receiver: -1 for the local player's seat, 3 for
			// any other seat.
			if (otherSeatId.equals(this.activity.app.getUserProfile().message)) {
				targetPos = -1;
			} else {
				targetPos = 3;
			}
			// The argument 1 and the isActive flag go to the controller unchanged; a GameException
			// is dropped.
			activity.cardController.sendCard(fromSeat, 1, targetSeat, card, targetPos, new PhomChatCallback(this, targetSeat, fromSeat), activity.isActive);
		}
		catch (GameException ex) {}
	}
}
