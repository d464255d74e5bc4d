/*
 * When a deal animation reports back, adds a new Card object to the seat held by the owning deal
 * runnable. A GameException is printed and dropped.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class MauBinhDealCallback implements MessageCallback
{
    final MauBinhDealRunnable owner;

    MauBinhDealCallback(MauBinhDealRunnable owner)
    {
        this.owner = owner;
    }

	public final void onMessage(String message)
	{
		try
		{
			owner.seat.addCard(new Card());
		}
		catch(GameException ex)
		{
			ex.printStackTrace();
		}
	}
}
