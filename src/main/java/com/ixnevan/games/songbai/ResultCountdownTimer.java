/*
 * Countdown that ignores its 5000 ms ticks. On finish, only while isPlaying is true, it calls
 * onGameResult with the game id, the table id and whether the local user is seated.
 */
package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

final class ResultCountdownTimer extends
CountDownTimer {
	final PhomActivity activity;
	
	ResultCountdownTimer(PhomActivity activity, long duration) {
		super(duration, 5000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		if (activity.isPlaying) {
			// Update timer after delay
			activity.onGameResult(activity.gameId, activity.tableId,
					activity.seats
					.containsKey(activity.app.getUserProfile().message));
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {

	}
}
