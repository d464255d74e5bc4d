/*
 * Sets the controls to state 7, animates the drawn cards to the player seat, and hands off to
 * RemiStandardPlaceCardsCallback, which replaces the seat's cards and wakes pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Deals cards to the seat, then sets its remaining cards
 */
final class RemiStandardPlaceCardsTask implements Runnable {
	/**
	 * The hand the seat is given through setCards once the animation completes, replacing whatever
	 * the animation left.
	 */
	final Card[] remainingCards;
	final PlayerSeat seat;
	final Card[] cards;
	final RemiStandardActivity activity;


	RemiStandardPlaceCardsTask(final RemiStandardActivity activity, final Card[] drawn,
			final PlayerSeat ps, final Card[] rem) {
		this.activity = activity;
		this.cards = drawn;
		this.seat = ps;
		this.remainingCards = rem;
	}

	@Override
	public final void run() {
		// Controls state is set before the animation; the callback then replaces the seat's cards
		// with remainingCards.
		activity.actionControls.applyState(7);
		activity.cardController.dealCardsAnimated(cards, seat,
				new RemiStandardPlaceCardsCallback(this));
	}
}
