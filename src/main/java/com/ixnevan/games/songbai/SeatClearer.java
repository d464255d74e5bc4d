/*
 * Sets revealed to false on every seat. Each entry must be a TienlenSeat, since a failed cast
 * throws ClassCastException out of run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;

import java.util.Enumeration;

final class SeatClearer implements Runnable {
	final TienlenActivity activity;

	SeatClearer(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Enumeration<SeatGeneral> seatIds = this.activity.seats.elements();
		while (seatIds.hasMoreElements()) {
			TienlenSeat seat = (TienlenSeat) seatIds.nextElement();
			seat.setRevealed(false);
		}
	}
}
