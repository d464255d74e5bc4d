/*
 * Sends one card to the center for the local user's seat, with SeatDealRunnableCallback, and then
 * calls onTimerTick. The card array is stored for the callback path, where PostDealRunnable
 * reloads it into the controller. If the user has no seat nothing happens, and a GameException is
 * printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SeatDealRunnable implements Runnable {
	final Card card;
	final Card[] cards;
	final RemiActivity activity;

	SeatDealRunnable(RemiActivity activity, Card card, Card[] cards) {
		this.activity = activity;
		this.card = card;
		this.cards = cards;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		PlayerSeat localSeat = (PlayerSeat) this.activity.seats
				.get(this.activity.app.getUserProfile().message);
		if (localSeat != null) {
			try {
				this.activity.getWindowManager();
				this.activity.cardController.sendCardsToCenter(localSeat,
						this.card, new SeatDealRunnableCallback(this, localSeat));
				this.activity.onTimerTick();
			} catch (GameException ex) {
				ex.printStackTrace();
			}
		}
	}
}
