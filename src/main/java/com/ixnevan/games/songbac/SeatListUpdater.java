/*
 * Applies a server player list to the table on the UI thread. A player with no seat gets one when
 * their seat index is not -1; an existing seat only gets new cash. The current user's entry also
 * updates the profile cash and the money label. An entry with a non-null amount at index 1 shows
 * that amount over the user's label or over the seat. The dealer id is excluded from this. The
 * chip layout is rebuilt even when parsing fails.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Update the list of players and their data
 */
final class SeatListUpdater implements Runnable {
	final BaccaratActivity activity;
	final JSONArray array;

	SeatListUpdater(BaccaratActivity activity1, final JSONArray array1) {
		this.activity = activity1;
		this.array = array1;
	}

	@Override
	public final void run() {
		try {
			for (int i = 0; i < array.length(); i++) {
				// Each entry is an array: 0 id, 1 amount or null, 2 cash, 3 seat index, 4 name, 5
				// avatar URL.
				final JSONArray playerJSON = array.getJSONArray(i);
				final String playerId = playerJSON.getString(0);
				final long cash = playerJSON.getLong(2);
				final int seatIndex = playerJSON.getInt(3);
				final String playerName = playerJSON.getString(4);
				final String avatarUrl = playerJSON.getString(5);
				SongBacSeat seat = (SongBacSeat) activity.seats.get(playerJSON.getString(0));
				if (seat == null) {
					if (seatIndex != -1)
						seat = (SongBacSeat) this.activity.addSeat(playerId, cash, seatIndex, playerName, avatarUrl, true);
				} else {
					seat.setCash(cash);
				}
				if (playerId.equals(this.activity.app.getUserProfile().message)) {
					this.activity.app.getUserProfile().time = cash;
					this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.activity.app.getUserProfile().time));
					if (playerJSON.get(1) != JSONObject.NULL)
						this.activity.resultAlertController.showMoneyTextAt(playerJSON.getLong(1), this.activity.userMoneyView);
				} else if (playerJSON.get(1) != JSONObject.NULL && !playerId.equals("cai_baccrat") && seat != null)
					this.activity.resultAlertController.showMoneyTextAt(playerJSON.getLong(1), seat);
			}
			activity.refreshSeats();
		} catch (final Exception e) {
			Logger.logError("BaccaratActivity", e.getMessage(), e);
		}
		((GameChipControllerSongBac) this.activity.chipController).inflateChipLayout();
	}
}
