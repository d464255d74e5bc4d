/*
 * Counts down a given time with 5-second ticks that do nothing. When the countdown ends, it logs a
 * reconnect and calls onGameResult with the game id, the table id and whether the user currently
 * holds a seat.
 */
package com.ixnevan.games.songbac;

import android.os.CountDownTimer;

import com.ixnevan.utils.Logger;

final class ServerPushCheckTimer extends CountDownTimer {
	final SongBacActivity activity;

	ServerPushCheckTimer(SongBacActivity activity, long millis) {
		super(millis, 5000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		SongBacActivity.isAvailable();
		Logger.logTagged("SongBacActivity", "Reconnect when cdtCheckServerPush timeout");
		activity.onGameResult(activity.gameId, activity.tableId, activity.seats.containsKey(activity.app.getUserProfile().message));
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}
