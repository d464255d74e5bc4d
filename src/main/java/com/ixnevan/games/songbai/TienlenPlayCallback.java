package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.AnimationCallback;

/**
 * Wakes one thread waiting on the activity lock when the play animation ends.
 */
final class TienlenPlayCallback implements AnimationCallback
{
	final TienlenPlayTask task;
	
	TienlenPlayCallback(TienlenPlayTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void onFinished()
	{
		synchronized (task.activity.lock)
		{
			task.activity.lock.notify();
		}
	}
}
