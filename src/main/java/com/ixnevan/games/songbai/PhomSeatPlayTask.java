package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * Plays one card from a seat to the center. When the move completes, PhomSeatPlayCallback reloads
 * the center and wakes the pauseLock waiter.
 */
final class PhomSeatPlayTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
	
	/**
	 * Seat cards
	 */
	final PhomSeat seat;
	
	/**
	 * Card count
	 */
	final int index;
	
	/**
	 * Card to play
	 */
	final Card card;
	
	/**
	 * Card array to update
	 */
	final Card[] cards;
	
	/**
	 * Player ID to check
	 */
	final String text;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 * @param seat Seat cards
	 * @param index Card count
	 * @param card Card to play
	 * @param cards Card array to update
	 * @param text Player ID to check
	 */
    PhomSeatPlayTask(RemiActivity activity, PhomSeat seat, int index, Card card, Card[] cards, String text)
    {
    	this.activity = activity;
		this.seat = seat;
		this.index = index;
		this.card = card;
		this.cards = cards;
		this.text = text;
    }
    
    @Override
	public final void run()
	{
		try
		{
			// The hidden count is set before the move starts.
			this.seat.setHiddenCount(this.index);
			//Draw cards
			final GameCardControllerRemi controller = this.activity.cardController;
			//Window manager is fetched but its result is not used
			this.activity.getWindowManager();
	    	// If this throws a GameException the error is dropped, and nothing here notifies
	    	// pauseLock.
	    	controller.sendCardsToCenter(this.seat, this.card, new PhomSeatPlayCallback(this));
		}
		catch (GameException ignore) {}
	}
}
