package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * When a play animation completes, posts RemiPlayFinishTask to the UI handler. It then wakes one
 * thread on pauseLock without waiting for that task to run.
 */
final class RemiPlayCallback implements ActionCallback
{
	final RemiPlayTask task;
	
	RemiPlayCallback(RemiPlayTask task)
	{
		this.task = task;
	}

	@Override
	public final void onComplete()
	{
		task.activity.uiHandler.post(new RemiPlayFinishTask(this));
		synchronized (task.activity.pauseLock)
		{
			task.activity.pauseLock.notify();
		}
	}
}
