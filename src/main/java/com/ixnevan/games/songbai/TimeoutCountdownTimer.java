package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

/**
 * Countdown that ignores ticks. When it finishes while a game is playing, it reports a result for
 * the current game and table along with whether the local user is seated.
 */
final class TimeoutCountdownTimer extends CountDownTimer {

	@Override
	public final void onFinish() {
		if (this.activity.isPlaying) {
			this.activity.onGameResult(this.activity.gameId, this.activity.tableId,
					this.activity.seats.containsKey(this.activity.app.getUserProfile().message));
		}
	}

	@Override
	public final void onTick(long l) {
	}

	TimeoutCountdownTimer(CangKuLanActivity activity, long l) {
		// Under CountDownTimer, l is the total length in milliseconds and 5000 is the tick
		// interval.
		super(l, 5000L);
		this.activity = activity;
	}

	final CangKuLanActivity activity;
}
