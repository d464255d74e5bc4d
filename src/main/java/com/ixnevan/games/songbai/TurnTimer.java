/*
 * A countdown whose 5-second ticks do nothing. At the end it reports the game result only while a
 * game is in progress, passing whether the local user holds a seat.
 */
package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

final class TurnTimer extends CountDownTimer {
	final TienlenActivity activity;

	TurnTimer(TienlenActivity activity, long totalMs) {
		super(totalMs, 5_000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		if (activity.isPlaying) {
			activity.onGameResult(activity.gameId, activity.tableId, activity.seats.containsKey(activity.app.getUserProfile().message));
		}
	}

	@Override
	public final void onTick(long remainingMs) {
	}
}
