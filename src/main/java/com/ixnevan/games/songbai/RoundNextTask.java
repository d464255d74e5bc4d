/*
 * Runnable that advances the activity's timer step once. A GameException from the tick is dropped,
 * and no control state is applied afterwards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class RoundNextTask implements Runnable
{
	final PhomActivity activity;
	
	RoundNextTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			this.activity.onTimerTick();
		}
		catch (GameException ex) {}
	}
}
