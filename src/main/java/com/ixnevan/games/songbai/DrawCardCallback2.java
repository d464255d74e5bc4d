/*
 * Message callback that adds the owning draw task's card to the local player's seat and clears
 * that seat's card array. It then wakes a thread waiting on the activity's pause lock and sets the
 * action controls to state 11.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class DrawCardCallback2 implements MessageCallback {
	final RemiStandardDrawCardTask outer;

	DrawCardCallback2(final RemiStandardDrawCardTask task) {
		this.outer = task;
	}

	@Override
	public final void onMessage(final String message) {
		try {
			if (false) {
				throw (GameException) null;
			}
			final PlayerSeat seat = (PlayerSeat) outer.activity.seats
					.get(outer.activity.app.getUserProfile().message);
			if (seat != null) {
				seat.addCard(outer.card, -1);
				seat.clearCardArray();
			}
			// notify must be called while holding pauseLock's monitor, or it throws
			// IllegalMonitorStateException; it wakes a single waiter.
			synchronized (outer.activity.pauseLock) {
				outer.activity.pauseLock.notify();
			}
			outer.activity.actionControls.applyState(11);
		} catch (final GameException ge) {
		}
	}
}
