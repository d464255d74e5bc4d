/*
 * Sets a PhomSeat's hidden count, then starts dealCardsToSeatAnimated for the cards, that seat and
 * the meld drop location. MoveCardsCallback adds the cards as a meld when the animation is done.
 * The count changes before the animation starts, whereas DealPhomCardsRunnable changes it only
 * afterwards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;

final class MoveCardsRunnable implements Runnable {
	final Card[] cards;
	final RemiActivity activity;
	final PhomSeat seat;
	final int index;

	MoveCardsRunnable(RemiActivity activity, PhomSeat seat, int index, Card[] cards) {
		this.activity = activity;
		this.seat = seat;
		this.index = index;
		this.cards = cards;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.seat.setHiddenCount(this.index);
		this.activity.cardController.dealCardsToSeatAnimated(this.cards,
				this.seat, RemiActivity.getMeldDropLocation(this.activity),
				new MoveCardsCallback(this));
	}
}
