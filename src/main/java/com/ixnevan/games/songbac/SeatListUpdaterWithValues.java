/*
 * Same seat update as SeatListUpdater, but without showing amounts or refreshing the seats. New
 * players whose seat index is not -1 get a seat, and existing seats get the new cash. The current
 * user's entry updates the profile cash and the money label. The values array then goes to the
 * action controls' history display. The chip layout is rebuilt whether or not parsing succeeds.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

/**
 * Update the list of players and their data
 */
final class SeatListUpdaterWithValues implements Runnable {
	final BaccaratActivity activity;

	final JSONArray array;
	final int[] values;

	SeatListUpdaterWithValues(BaccaratActivity activity1, final JSONArray array, final int[] values) {
		this.activity = activity1;
		this.array = array;
		this.values = values;
	}

	@Override
	public final void run() {
		try {
			for (int i = 0; i < array.length(); i++) {
				final JSONArray playerJSON = array.getJSONArray(i);
				final String playerId = playerJSON.getString(0);
				final long cash = playerJSON.getLong(2);
				final int seatIndex = playerJSON.getInt(3);
				final String playerName = playerJSON.getString(4);
				final String avatarUrl = playerJSON.getString(5);
				SongBacSeat seat = (SongBacSeat) activity.seats.get(playerJSON.getString(0));
				if (seat == null) {
					if (seatIndex != -1) {
						Logger.logTagged("BaccaratActivity", "BRT 5 add player 2");
						this.activity.addSeat(playerId, cash, seatIndex, playerName, avatarUrl, true);
					}
				} else {
					seat.setCash(cash);
				}
				if (playerId.equals(this.activity.app.getUserProfile().message)) {
					this.activity.app.getUserProfile().time = cash;
					this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.activity.app.getUserProfile().time));
				}
			}
			// This runs only when every entry parses; an exception skips the history update.
			activity.actionControls.showHistory(values);
		} catch (final Exception e) {
			Logger.logError("BaccaratActivity", e.getMessage(), e);
		}
		((GameChipControllerSongBac) this.activity.chipController).inflateChipLayout();
	}
}
