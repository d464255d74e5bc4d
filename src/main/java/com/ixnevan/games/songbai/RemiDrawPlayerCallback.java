/*
 * Callback for the end of a draw animation to the local player's seat. It adds the drawn card to
 * the PlayerSeat, passing -1 as the position, and ignores the message string. A GameException from
 * addCard is discarded.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class RemiDrawPlayerCallback implements MessageCallback
{
	final RemiDrawCardTask parent;
	final SeatGeneral seat;
	final Card card;
	
	RemiDrawPlayerCallback(RemiDrawCardTask parent, SeatGeneral seat, Card card)
	{
			this.parent = parent;
			this.seat = seat;
			this.card = card;
	}
	
	@Override
	public final void onMessage(String arg0)
	{
		try
		{
			((PlayerSeat)seat).addCard(card, -1);
		}
		catch (GameException e) { }
	}
}
