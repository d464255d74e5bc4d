package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * Starts the local user's turn when the next player id matches the profile id, then runs the timer
 * tick. A GameException from either call is discarded.
 */
final class TienlenTurnTask implements Runnable
{
	final TienlenActivity activity;
	
	TienlenTurnTask(TienlenActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		try
		{
			if (activity.nextPlayerId.equals(activity.app.getUserProfile().message)) activity.onTurnStarted(activity.seats.get(activity.app.getUserProfile().message));
			activity.onTimerTick();
		}
		catch (GameException e) { }
	}
}
