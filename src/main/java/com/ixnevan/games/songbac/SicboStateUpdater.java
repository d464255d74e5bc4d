/*
 * Applies a sicbo state packet on the UI thread: it enables chips and seats, updates seat
 * balances, starts the countdown and sets the main player. Element 0 lists [playerId, balance]
 * pairs, element 1 is the timer in seconds and element 2 is the main player's id. When the main
 * player is not the local user, a DelayedPostThread later posts the bet alert.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;

final class SicboStateUpdater implements Runnable {
	final SicboGameActivity activity;
	final ArrayPacket stateMessage;

	SicboStateUpdater(SicboGameActivity activity, ArrayPacket msg) {
		this.activity = activity;
		this.stateMessage = msg;
	}

	@Override
	public final void run() {
		((GameChipControllerSicbo) activity.chipController).inflateChipLayout();
		((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);
		try {
			JSONArray seatData = stateMessage.getJsonArray(0);
			for (int i = 0; i < seatData.length(); i++) {
				JSONArray info = seatData.getJSONArray(i);
				String playerId = info.getString(0);
				long balance = info.getLong(1);
				// The local user's balance is also stored in the profile and shown abbreviated in
				// the money view.
				if (playerId.equals(activity.app.getUserProfile().message)) {
					activity.app.getUserProfile().time = balance;
					activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
				}
				SongBacSeat seat = (SongBacSeat) activity.seats.get(playerId);
				// Players without a seat in the map get no seat update.
				if (seat != null) {
					seat.setCash(balance);
				}
			}
			int timer = stateMessage.getInt(1);
			SongbacProgressView.setDurationSeconds(timer);
			activity.timerView.start(timer);
			activity.mainPlayerName = stateMessage.getString(2);
			// If the main player has no seat, mainSeat is null and the next line throws; the catch
			// logs it, and isPlaying is not set.
			activity.mainSeat = (SongBacSeat) activity.seats.get(activity.mainPlayerName);
			// In debug mode, a main player outside seat index 0 aborts the rest of the update
			// through the catch below.
			if (activity.mainSeat.getSeatIndex() != 0 && AppConfig.debugMode) {
				throw new IllegalArgumentException("Player " + activity.mainPlayerName + " is not dealer!");
			}
			activity.isPlaying = true;
			activity.refreshControls();
			if (!activity.mainPlayerName.equals(activity.app.getUserProfile().message)) {
				DelayedPostThread thread = new DelayedPostThread(this);
				thread.start();
			}
		} catch (Exception e) {
			Logger.logError("SicboGameActivity", e.getMessage(), e);
		}
	}
}
