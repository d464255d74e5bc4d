/*
 * Wakes one thread waiting on the activity's pauseLock when the action completes; the notify
 * happens while that monitor is held.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class BaiToNotifyCallback implements ActionCallback
{
	final BaiToActivity activity;
	
	BaiToNotifyCallback(BaiToActivity paramBaiToActivity)
	{
		this.activity = paramBaiToActivity;
	}

	@Override
	public final void onComplete()
	{
		synchronized (activity.pauseLock)
		{
			activity.pauseLock.notify();
		}
	}
}
