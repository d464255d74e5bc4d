/*
 * Runnable for a single-card play. It sets the seat's hidden count and then animates the card from
 * the seat to the center. RemiPlayCallback continues with the reload and the pauseLock
 * notification.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class RemiPlayTask implements Runnable
{
	final RemiStandardActivity activity;
	final PhomSeat seat;
	final int state;
	final Card card;
	final Card[] cards;
	final String userId;
	
	RemiPlayTask(RemiStandardActivity activity, PhomSeat seat, int state, Card card, Card[] cards, String userId)
	{
		this.activity = activity;
		this.seat = seat;
		this.state = state;
		this.card = card;
		this.cards = cards;
		this.userId = userId;
	}
	
	public final void run()
	{
		try
		{
			// The hidden count is set before the animation starts. A GameException from either
			// call ends the task silently.
			seat.setHiddenCount(state);
			activity.cardController.sendCardsToCenter(seat, card, new RemiPlayCallback(this));
		}
		catch (GameException e) { }
	}
}
