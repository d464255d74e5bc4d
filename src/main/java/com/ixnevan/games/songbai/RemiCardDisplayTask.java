package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * Sends one card to the center with no source seat and no callback, so nothing is notified when
 * the move ends.
 */
final class RemiCardDisplayTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Card to draw
	 */
	final Card card;
	
	/**
	 * Construct a paremeterized instance of class
	 * @param activity Parent activity
	 * @param card Card to draw
	 */
	RemiCardDisplayTask(final RemiStandardActivity activity, final Card card)
	{
		this.activity = activity;
		this.card = card;
	}
	
	@Override
	public final void run()
	{
		try
		{
			final GameCardControllerRemi controller = this.activity.cardController;
			//Window manager is fetched but its result is not used
			this.activity.getWindowManager();
			// A GameException is printed and dropped.
			controller.sendCardsToCenter(null, this.card, null);
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}
	}
}
