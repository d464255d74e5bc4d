/*
 * Reloads the card controller with the given cards. A GameException is printed and the task ends.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class RemiDealCardsTask implements Runnable
{
	final RemiStandardActivity activity;
	final Card[] cards;
	
	RemiDealCardsTask(RemiStandardActivity activity, Card[] cards)
	{
		this.activity = activity;
		this.cards = cards;
	}
	
	public final void run()
	{
		try
		{
			activity.cardController.reloadCards(cards);
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}
	}
}
