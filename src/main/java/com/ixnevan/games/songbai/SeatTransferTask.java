/*
 * Animates chips from one PhomSeat to another, found by id in the activity's seats table. It
 * passes a NotifyWaiterCallback that wakes a thread waiting on pauseLock when the animation
 * completes, and logs any GameException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SeatTransferTask implements Runnable {
	final PhomActivity activity;
	final String seatId;
	final String otherSeatId;
	final long duration;
	
	SeatTransferTask(PhomActivity activity, String seatId, String otherSeatId, long duration) {
		this.activity = activity;
		this.seatId = seatId;
		this.otherSeatId = otherSeatId;
		this.duration = duration;
	}

	@Override
	public final void run() {
		// A seat id missing from the table gives null, which the cast lets through unchanged to
		// sendChipBetweenPlayers.
		PhomSeat seat = (PhomSeat)activity.seats.get(seatId);
		PhomSeat otherSeat = (PhomSeat)activity.seats.get(otherSeatId);
		
		try {
			activity.chipController
			.sendChipBetweenPlayers(seat, otherSeat, duration, new NotifyWaiterCallback(this), 
					activity.isActive);
		} catch (GameException ge) {
			Logger.logError("PhomActivity", "Error:" + ge.getMessage(), ge);
		}
	}
}
