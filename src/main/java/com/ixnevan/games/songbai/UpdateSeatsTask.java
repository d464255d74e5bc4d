/*
 * Walks every seat of a PokerActivity and sets the dealer flag on each seat whose player id equals
 * turnPlayerId, clearing it on all the others.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.poker.customviews.PokerSeat;

import java.util.Enumeration;

final class UpdateSeatsTask implements Runnable {
	final PokerActivity activity;
	
	UpdateSeatsTask(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Update dealer
		Enumeration<SeatGeneral> enumed = activity.seats
				.elements();
		while (enumed.hasMoreElements()) {
			PokerSeat genericSeat = (PokerSeat) enumed
					.nextElement();
			// Every seat must be a PokerSeat with a non-null playerInfo and message, or the cast
			// or the equals call throws.
			if (genericSeat.playerInfo.message
					.equals(activity.turnPlayerId)) {
				genericSeat.setDealer(true);
			} else {
				genericSeat.setDealer(false);
			}
		}
	}
}
