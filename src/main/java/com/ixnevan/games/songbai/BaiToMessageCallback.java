package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;

/**
 * Forwards the result string to the UI thread as a DelayedCallRunnable. The listener and flag are not
 * read here.
 */
final class BaiToMessageCallback implements MessageCallback
{
	final BaiToActivity activity;
	final BaiToListener listener;
	final boolean flag;
	
	BaiToMessageCallback(BaiToActivity activity, BaiToListener listener, boolean flag)
	{
		this.activity = activity;
		this.listener = listener;
		this.flag = flag;
	}
	
	@Override
	public final void onMessage(String paramString)
	{
		activity.uiHandler.post(new DelayedCallRunnable(this, paramString));
	}
}
