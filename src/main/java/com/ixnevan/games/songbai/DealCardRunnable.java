/*
 * Sends one card to the table center with no seat and no completion callback. A GameException from
 * the card controller is printed and goes no further.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DealCardRunnable implements Runnable {
	final Card card;
	final RemiActivity activity;

	DealCardRunnable(RemiActivity activity, Card card) {
		this.activity = activity;
		this.card = card;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			this.activity.getWindowManager();
			this.activity.cardController.sendCardsToCenter(null, this.card, null);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
	}

}
