package com.ixnevan.games.songbai;

/**
 * Posted by event 9 while not all seats are ready. Sets the action controls to state 13.
 */
final class RemiShowTurnTask implements Runnable
{
	/**
	 * Parent handler
	 */
	final RemiSeatEventListener handler;
	/**
	 * Create an instance of Runnable object
	 * @param handler Parent handler
	 */
	RemiShowTurnTask(final RemiSeatEventListener handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void run()
	{
		this.handler.activity.actionControls.applyState(13);
	}
}
