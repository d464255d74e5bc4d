/*
 * Shows each player's score change from a result packet, then marks every seat inactive.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class ApplyScoreRunnable implements Runnable {
	final ArrayPacket response;
	final RemiActivity activity;

	ApplyScoreRunnable(RemiActivity activity, ArrayPacket response) {
		this.activity = activity;
		this.response = response;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			for (int i = 0; i < response.array.length(); i++) {
				JSONArray entry = response.getJsonArray(i);
				String playerId = entry.getString(0);
				PhomSeat seat = ((PhomSeat) activity.seats.get(playerId));
				// Index 3 of each entry holds the score, and zero amounts are skipped, so
				// ["p1",1,2,0] shows nothing.
				long score = entry.getLong(3);
				if (score != 0L) {
					activity.resultAlertController.showBetMoney(score, seat);
				}
			}
		} catch (JSONException e) {
			Logger.logError("RemiActivity",
					"Error:" + e.getMessage(),
					e);
		}
		// This runs after the loop even when parsing failed, so the seats are deactivated either
		// way.
		Enumeration<SeatGeneral> seatEnumeration = activity.seats.elements();
		while (seatEnumeration.hasMoreElements()) {
			((PhomSeat) seatEnumeration.nextElement()).setActive(false);
		}
	}
}
