/*
 * Sends one card from the local player's seat to the table centre and ticks the activity's timer.
 * Once the animation completes, ShowCardsCallback and ShowCardsPostTask reload the card array and
 * add the card to that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class ShowCardsTask3 implements Runnable {
	final RemiStandardActivity activity;
	final Card card;
	final Card[] cards;


	ShowCardsTask3(final RemiStandardActivity activity, final Card card,
			final Card[] cards) {
		
		this.activity = activity;
		this.card = card;
		this.cards = cards;
	}

	@Override
	public final void run() {
		// Without a seat for the local user nothing happens, including the timer tick.
		final PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
		if (seat != null) {
			try {
				if (false) {
					throw (GameException) null;
				}
				final GameCardControllerRemi cc = activity.cardController;
				activity.getWindowManager();
				cc.sendCardsToCenter(seat, card,
						new ShowCardsCallback(this, seat));
				// onTimerTick is called as soon as sendCardsToCenter returns, not from the
				// completion callback.
				activity.onTimerTick();
			} catch (final GameException ge) {
				ge.printStackTrace();
			}
		}
	}
}
