/*
 * Sets every active seat other than the local user's to a card count of 13 by walking the
 * activity's seats table. Any exception, such as a failed cast, stops the walk; it is logged, and
 * later seats keep their counts.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class SeatCardCountResetter implements Runnable {
	final TienlenActivity activity;

	SeatCardCountResetter(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Enumeration<SeatGeneral> seatIds = this.activity.seats.elements();
			while (seatIds.hasMoreElements()) {
				TienlenSeat seat = (TienlenSeat) seatIds.nextElement();
				if (seat.active && !seat.playerInfo.message.equals(this.activity.app.getUserProfile().message)) {
					seat.setCardCountValue(13);
				}
			}
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
