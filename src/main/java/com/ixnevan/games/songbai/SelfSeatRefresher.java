/*
 * Clears and refreshes the local user's PlayerSeat if the user is seated. The containsKey check
 * avoids a null cast when they are not.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

final class SelfSeatRefresher implements Runnable {
	final TienlenActivity activity;

	SelfSeatRefresher(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
			((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).clearAndRefresh();
		}
	}
}
