/*
 * Waits in the background until the tracker's waitFinished flag turns true, which TimeoutTask sets
 * after 60 s. Back on the main thread it clears the pending flag and calls trackDownload.
 * PreferenceListener can cancel the task first, and then no tracking follows.
 */
package com.mimeza.affledowloadtracker;

import android.os.AsyncTask;

import com.mimeza.tracker.TrackerLog;

import java.util.Timer;

final class WaitingTask extends AsyncTask<Object, Object, Boolean>
{
	@Override
	protected final Boolean doInBackground(Object... ignore)
	{
		return waitForDownload();
	}

	@Override
	protected final void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		TrackerLog.log(0, "Waiting task completed " + result);
		// Only a true result leads to tracking. It is false only when waitForDownload caught an
		// exception.
		if (result)
		{
			MimezaAppDownloadTracker.waitingTaskPending = false;
			tracker.trackDownload();
		}
	}
	
	private Boolean waitForDownload()
	{
		Boolean result = false;
		try
		{
			TrackerLog.log(0, "Start the waiting task");
			tracker.timer = new Timer();
			// 60*1000 ms is a 60-second timeout.
			tracker.timer.schedule(new TimeoutTask(this), 60*1000);
			// The loop spins until TimeoutTask sets the flag, so after the loop the result is
			// always true.
			while (!tracker.waitFinished)
			{
				// Idle
			}
			result = tracker.waitFinished;
		}
		catch (Exception e)
		{
			TrackerLog.log(0, e.getMessage());
		}
		return result;
	}

	final MimezaAppDownloadTracker tracker;

	WaitingTask(MimezaAppDownloadTracker tracker)
	{
		super();
		this.tracker = tracker;
	}
}
