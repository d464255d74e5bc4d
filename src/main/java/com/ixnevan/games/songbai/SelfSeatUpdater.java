/*
 * Clears and refreshes the local PlayerSeat only when playerId is the local user. Precondition:
 * the local user is seated, since the seat lookup here is not checked for null.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

final class SelfSeatUpdater implements Runnable {
	final TienlenActivity activity;
	final String playerId;

	SelfSeatUpdater(TienlenActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
			((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).clearAndRefresh();
		}
	}
}
