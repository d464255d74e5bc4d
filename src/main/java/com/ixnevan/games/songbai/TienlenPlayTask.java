/*
 * Plays cards from a seat on the UI thread. It clears pending deals and the seat's cards, animates
 * the cards to the center, removes them from the seat, and moves chips when the data names another
 * player. TienlenPlayCallback notifies pauseLock when the animation completes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

final class TienlenPlayTask implements Runnable
{
	final TienlenActivity activity;
	final PlayerSeat seat;
	final Card[] cards;
	final JSONArray data;
	
	TienlenPlayTask(TienlenActivity activity, PlayerSeat seat, Card[] cards, JSONArray data)
	{
		this.activity = activity;
		this.seat = seat;
		this.cards = cards;
		this.data = data;
	}
	
	public final void run()
	{
		activity.pendingDeals.clear();
		if (seat != null) seat.clearCards();
		try
		{
			// throws for a missing seat, which skips the rest of the play
			seat.playerInfo.message.equals(activity.app.getUserProfile().message);
			activity.cardController.sendCardsToCenter(seat, cards, new TienlenPlayCallback(this));
			if (seat != null) seat.removeCards(cards);
			// Index 3, when present, is an array whose element 1 is the chip amount and element 2
			// is the other player's id. An empty id skips the chip transfer.
			if (!data.isNull(3))
			{
				long amount = data.getJSONArray(3).getLong(1);
				String targetId = data.getJSONArray(3).getString(2);
				if (targetId.length() != 0) activity.chipController.sendChipBetweenPlayers(activity.seats.get(targetId), seat, amount, null, activity.isActive);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
