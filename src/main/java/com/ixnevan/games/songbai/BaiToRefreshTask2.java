/*
 * Clears the center cards of a BaiToActivity, then calls onRoundEnd on every seat in its seats
 * table, and logs any GameException from either step.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class BaiToRefreshTask2 implements Runnable {
	final BaiToActivity activity;
	
	BaiToRefreshTask2(BaiToActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			activity.cardController.clearCenterCards();

			Enumeration<SeatGeneral> enums = activity.seats
					.elements();
			// Every seat in the table must be a BaiToSeat: the cast throws ClassCastException
			// otherwise, and the GameException catch below does not cover that. A GameException
			// from clearCenterCards skips this loop.
			while (enums.hasMoreElements()) {
				((BaiToSeat) enums.nextElement())
						.onRoundEnd();
			}
		} catch (GameException ge) {
			Logger.logError(getClass().getName(), "Error:" + ge.getMessage(), ge);
		}
	}
}
