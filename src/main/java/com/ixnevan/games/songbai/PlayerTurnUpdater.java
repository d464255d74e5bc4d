/*
 * Applies the first value of a reply's "ok" array on the UI thread. It sets the local seat's
 * revealed state and, when player data exists, updates the action buttons with the value and the
 * banker flag. Any exception is swallowed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

import org.json.JSONArray;

final class PlayerTurnUpdater implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	PlayerTurnUpdater(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		try {
			int currentTurnId = array.getInt(0);
			PlayerSeat myPlayerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
			if (myPlayerSeat != null) {
				// For example, isPlaying false with value 1 gives true. isPlaying true gives false
				// for any value.
				myPlayerSeat.setRevealed(!this.activity.isPlaying && currentTurnId == 1);
			}

			if (this.activity.currentPlayerData != null) {
				this.activity.updateActionButtons(currentTurnId, this.activity.currentPlayerData.isBanker);
			}
		} catch (Exception e) {
		}
	}
}
