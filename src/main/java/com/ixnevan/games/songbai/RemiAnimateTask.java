/*
 * Runnable that animates dealing a card array to a seat at the activity's next meld location.
 * RemiAnimateCallback then reads this task's fields to finish the work once the animation
 * completes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;

final class RemiAnimateTask implements Runnable
{
	final RemiStandardActivity activity;
	final Card[] cards;
	final PhomSeat seat;
	/**
	 * Hidden-card count that the callback applies to the seat after the animation.
	 */
	final int index;
	
	RemiAnimateTask(RemiStandardActivity paramRemiStandardActivity, Card[] paramArrayOfCard, PhomSeat paramPhomSeat, int paramInt)
	{
		this.activity = paramRemiStandardActivity;
		this.cards = paramArrayOfCard;
		this.seat = paramPhomSeat;
		this.index = paramInt;
	}

	public final void run()
	{
		activity.cardController.dealCardsToSeatAnimated(cards, seat, RemiStandardActivity.getNextMeldLocation(activity), new RemiAnimateCallback(this));
	}
}
