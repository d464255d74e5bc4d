package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

/**
 * Precondition: the local user must have a seat, since the lookup is not null-checked.
 */
final class SeatClearTask implements Runnable
{
	final PhomActivity activity;
	
	SeatClearTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		((PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
	}
}
