/*
 * Runnable that animates moving cards to a seat's next meld location. On completion,
 * RemiMoveCallback updates the seat's hidden count and notifies pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class RemiMoveTask implements Runnable
{
	final RemiStandardActivity activity;
	final Card[] cards;
	final PhomSeat seat;
	final int index;
	
	RemiMoveTask(RemiStandardActivity activity, Card[] cards, PhomSeat seat, int index)
	{
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
		this.index = index;
	}
	
	public final void run()
	{
		PlayerSeat player= (PlayerSeat)activity.seats.get(activity.app.getUserProfile().message);
		// The controls go to state 7 only when the local user's seat exists and is active.
		// Otherwise they are left unchanged.
		if ((player != null) && (player.active)) activity.actionControls.applyState(7);
		activity.cardController.dealCardsToSeatAnimated(cards, seat, RemiStandardActivity.getNextMeldLocation(activity), new RemiMoveCallback(this));
	}
}
