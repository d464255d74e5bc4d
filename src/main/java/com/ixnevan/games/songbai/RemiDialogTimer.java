package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Countdown that dismisses the given dialog eight seconds after it starts. Its one-second ticks do
 * nothing.
 */
final class RemiDialogTimer extends CountDownTimer
{
	final RemiStandardActivity activity;
	final Dialog dialog;
	
	RemiDialogTimer(RemiStandardActivity activity, Dialog dialog)
	{
		super(8000L, 1000L);
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onFinish()
	{
		dialog.dismiss();
		cancel();
	}

	public final void onTick(long arg0) { }
}
