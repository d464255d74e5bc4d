/*
 * Waits up to 500 ms on the shared channel lock away from the UI thread, then posts BetAlertTask
 * to the activity's UI handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.ui.BaseActivity;

final class DelayedPostThread extends Thread {
	final SicboStateUpdater updater;

	DelayedPostThread(SicboStateUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		synchronized (BaseActivity.channel) {
			try {
				// A notify on channel ends the wait early; an interrupt is ignored, and the alert
				// is still posted.
				BaseActivity.channel.wait(500);
			} catch (InterruptedException ignored) {
			}
		}
		updater.activity.uiHandler.post(new BetAlertTask(this));
	}
}
