package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the end-of-game result of Tien len: result[2] holds one row per player, [id, status,
 * money], shown as the status alert and the money change on the seat.
 */
final class GameResultDisplayTask implements Runnable {
	final TienlenActivity activity;
	final JSONArray result;

	GameResultDisplayTask(TienlenActivity activity, JSONArray result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			final JSONArray rows = this.result.getJSONArray(2);
			for (int i = 0; i < rows.length(); i++) {
				final JSONArray row = rows.getJSONArray(i);
				final SeatGeneral seat = this.activity.seats.get(row.getString(0));
				if (seat != null) {
					this.activity.resultAlertController.showAlert(row.getInt(1), seat, this.activity.getWindowManager());
					this.activity.resultAlertController.showBetMoney(row.getLong(2), seat);
				}
			}
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
