package com.ixnevan.games.songbai;

/**
 * Hides the center indicator. Posted by event 11 before the discard request.
 */
final class RemiHideTask
	implements Runnable
{
	/**
	 * Parent handler
	 */
	final RemiSeatEventListener handler;
	
	/**
	 * Create an instance of Runnable
	 * @param handler Parent handler
	 */
	RemiHideTask(final RemiSeatEventListener handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void run()
	{
		//Remove center indicator
		this.handler.activity.cardController.setCenterIndicatorVisible(false);
	}
}
