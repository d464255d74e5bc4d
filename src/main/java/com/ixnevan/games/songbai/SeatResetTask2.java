/*
 * Performs the same count reset as SeatCardCountResetter, setting each active seat except the
 * local one to 13. It then switches the action controls to mode -1.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class SeatResetTask2 implements Runnable {
	final TienlenActivity activity;

	SeatResetTask2(TienlenActivity activity) {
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
			// Mode -1 is applied only if the loop finishes. An exception during the walk skips it
			// and is logged.
			this.activity.actionControls.applyState(-1);
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
