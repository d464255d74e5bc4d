/*
 * Runnable that calls resetDrag on the local player's seat, fetched from seats by the profile id
 * as a PlayerSeat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class SeatRefreshTask implements Runnable
{
	final PhomActivity activity;
	
	SeatRefreshTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		((PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
	}
}
