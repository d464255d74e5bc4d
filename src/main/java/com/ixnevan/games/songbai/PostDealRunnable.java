/*
 * Follow-up to SeatDealRunnable's deal: it reloads the controller with the deal's card array, then
 * removes the dealt card from the seat with index -1. A GameException from either call is printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class PostDealRunnable implements Runnable {
	final SeatDealRunnableCallback callback;

	PostDealRunnable(SeatDealRunnableCallback seatDealCallback) {
		super();
		this.callback = seatDealCallback;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			this.callback.owner.activity.cardController.reloadCards(this.callback.owner.cards);
			this.callback.seat.removeCardAt(this.callback.owner.card, -1);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
	}
}
