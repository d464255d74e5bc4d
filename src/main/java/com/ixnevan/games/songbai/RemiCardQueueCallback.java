package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

import java.util.Vector;

/**
 * Deals queued cards one at a time. Each completion adds the head card to the seat, removes it,
 * then deals the next or wakes pauseLock once the queue is empty.
 */
final class RemiCardQueueCallback
	implements MessageCallback
{
	/**
	 * Parent activity
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Seat receiving cards
	 */
	final PlayerSeat seat;
	
	/**
	 * Array of cards to distribute
	 */
	final Vector cards;
	
	/**
	 * Create parameterized instance of message
	 * @param activity Parent activity
	 * @param seat Seat receiving cards
	 * @param cards Array of cards to distribute
	 */
    RemiCardQueueCallback(RemiStandardActivity activity, PlayerSeat seat, Vector cards)
    {
    	this.activity = activity;
		this.seat = seat;
		this.cards = cards;
    }
    
    @Override
	public final void onMessage(String message)
	{
		try
		{
			//Add to hand
			this.seat.addCard((Card) this.cards.firstElement(), -1);
    		
    		//Remove from queue
    		this.cards.removeElementAt(0);
    		
    		//Send another card
    		if (this.cards.isEmpty())
    		{
    			//Notify game is ready
    			synchronized (this.activity.pauseLock)
				{
    				this.activity.pauseLock.notify();
				}
    		}
    		else
    		{
    			// Passes this same callback on, so the chain continues until the queue drains. A
    			// GameException stops it and wakes pauseLock.
    			this.activity.cardController.sendShowCardToDefault(
    				(Card) this.cards.firstElement(), this.activity.seats.get(this.activity.app.getUserProfile().message), 
    				this, true, this.activity.isActive);
    		}
			
		}
		catch (final GameException ex)
		{
			synchronized (this.activity.pauseLock)
			{
				this.activity.pauseLock.notify();
			}
		}
	}
}
