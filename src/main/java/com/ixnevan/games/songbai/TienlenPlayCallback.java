/*
 * Completion callback for TienlenPlayTask's animation. It only wakes one thread waiting on the
 * activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class TienlenPlayCallback implements ActionCallback
{
	final TienlenPlayTask task;
	
	TienlenPlayCallback(TienlenPlayTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void onComplete()
	{
		synchronized (task.activity.pauseLock)
		{
			task.activity.pauseLock.notify();
		}
	}
}
