package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

/**
 * Countdown for a round with five-second ticks that do nothing. On finish, if a game is still
 * playing, it reports the result along with whether the local user still holds a seat.
 */
final class RemiRoundTimer extends CountDownTimer
{
	final RemiStandardActivity activity;
	
	RemiRoundTimer(RemiStandardActivity activity, long millisInFuture)
	{
		super(millisInFuture, 5000L);
		this.activity = activity;
	}
	
	public final void onFinish()
	{
		if (activity.isPlaying)
		{
			activity.onGameResult(activity.gameId, activity.tableId, activity.seats.containsKey(activity.app.getUserProfile().message));
		}
	}

	public final void onTick(long millis) { }
}
