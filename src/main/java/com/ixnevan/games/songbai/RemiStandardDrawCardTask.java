/*
 * Draws a card to the local player's seat. It updates the count for index, finds the user's seat
 * by the profile's message key, and starts sendShowCardTo with a DrawCardCallback2 for this task.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class RemiStandardDrawCardTask implements Runnable {
	final RemiStandardActivity activity;
	final int index;
	final Card card;

	RemiStandardDrawCardTask(final RemiStandardActivity activity, final int index,
			final Card card) {
		this.activity = activity;
		this.index = index;
		this.card = card;
	}

	@Override
	public final void run() {
		// Any GameException, from updateCount or the send, is swallowed without a log; if
		// updateCount throws, no animation starts.
		try {
			if (false) {
				throw (GameException) null;
			}
			// The count is updated before the draw animation starts.
			activity.cardController.updateCount(index);
			// The seat must be a PhomSeat; another type throws ClassCastException, which the catch
			// does not take.
			final PhomSeat seat = (PhomSeat) activity.seats
					.get(activity.app.getUserProfile().message);
			// The duration comes from a resource integer; the callback adds the card to the seat
			// when the animation reports back.
			activity.cardController.sendShowCardTo(card, seat,
							new DrawCardCallback2(this), activity.getResources()
							.getInteger(R.integer.phom_thoi_gian_boc_bai), true,
							activity.isActive);
		} catch (final GameException ge) {
		}
	}
}
