/*
 * Ends the receiver's waiting period when the "download_count" preference changes. It unregisters
 * itself, clears the shared pending flag, and cancels the waiting task.
 */
package com.mimeza.affledowloadtracker;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mimeza.tracker.TrackerLog;

final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		if (key.equals("download_count"))
		{
			TrackerLog.log(0, "Stop the waiting task");
			// Unregisters on the first matching change, so it fires at most once.
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			if (task != null)
			{
				MimezaAppDownloadTracker.waitingTaskPending = false;
				// A cancelled AsyncTask skips onPostExecute, so trackDownload is not called
				// through WaitingTask.
				task.cancel(true);
			}
		}
	}

	private final AsyncTask task;
	final MimezaAppDownloadTracker tracker;

	PreferenceListener(MimezaAppDownloadTracker tracker, AsyncTask task)
	{
		super();
		this.tracker = tracker;
		this.task = task;
	}
}
