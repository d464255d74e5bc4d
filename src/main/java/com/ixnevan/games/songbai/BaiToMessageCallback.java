package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ResultCallback;

/**
 * Forwards the result string to the UI thread as a BaiToMessageTask. The listener and flag are not
 * read here.
 */
final class BaiToMessageCallback implements ResultCallback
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
	public final void onResult(String paramString)
	{
		activity.uiHandler.post(new BaiToMessageTask(this, paramString));
	}
}
