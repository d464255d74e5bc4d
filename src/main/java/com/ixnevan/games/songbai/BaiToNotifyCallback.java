package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Wakes one thread waiting on the activity lock when the completion fires.
 */
final class BaiToNotifyCallback implements CompletionCallback
{
	final BaiToActivity activity;
	
	BaiToNotifyCallback(BaiToActivity paramBaiToActivity)
	{
		this.activity = paramBaiToActivity;
	}

	@Override
	public final void onComplete()
	{
		synchronized (activity.lock)
		{
			// notify must run while holding the lock.
			activity.lock.notify();
		}
	}
}
