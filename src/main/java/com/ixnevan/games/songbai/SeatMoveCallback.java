/*
 * Callback run when one card of a count-long sequence lands on a seat. It records a null card on
 * the seat, lowers the center count unless this is the last move, and wakes the waiting thread
 * through pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SeatMoveCallback implements MessageCallback {

	@Override
	public final void onMessage(String message) {
		try {
			this.seat.onCardAdded((Card) null);
			// For index 0 to count-2, the count drops by one, for example 10 to 9; the final move
			// at index count-1 leaves it unchanged.
			if (this.index != this.count - 1) {
				this.activity.cardController
						.setCardCount(this.activity.cardController.getCardCount() - 1);
			}

			synchronized (this.activity.pauseLock) {
				this.activity.pauseLock.notify();
				return;
			}
		} catch (GameException e) {
			e.printStackTrace();
			synchronized (this.activity.pauseLock) {
				this.activity.pauseLock.notify();
			}
		}
	}

	final CangKuLanActivity activity;
	final PlayerSeat seat;
	final int index;
	final int count;

	SeatMoveCallback(CangKuLanActivity activity,
			PlayerSeat seat, int index, int count) {
		this.activity = activity;
		this.seat = seat;
		this.index = index;
		this.count = count;
	}
}
