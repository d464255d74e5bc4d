/*
 * Ends the WaitingTask's idle loop by setting the tracker's waitFinished flag when the timer
 * fires, then cancels itself.
 */
package com.mimeza.affledowloadtracker;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	@Override
	public final void run()
	{
		waitingTask.tracker.waitFinished = true;
		cancel();
	}

	final WaitingTask waitingTask;

	TimeoutTask(WaitingTask waitingTask)
	{
		super();
		this.waitingTask = waitingTask;
	}
}
