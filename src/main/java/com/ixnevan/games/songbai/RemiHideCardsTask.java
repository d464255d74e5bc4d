package com.ixnevan.games.songbai;

/**
 * Hides the center card. Posted by event 14 before the request is sent.
 */
final class RemiHideCardsTask implements Runnable
{
	/**
	 * Parent handler
	 */
	final RemiSeatEventListener handler;
	
	/**
	 * Create an instance of Runnable object
	 * @param handler Parent handler
	 */
	RemiHideCardsTask(final RemiSeatEventListener handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void run()
	{
		this.handler.activity.cardController.setCenterCardVisible(false);
	}
}
