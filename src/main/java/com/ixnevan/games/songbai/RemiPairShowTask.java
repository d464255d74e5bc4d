package com.ixnevan.games.songbai;

import android.util.Pair;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Puts the first pending pair on screen: first set into the session player's seat, second set into
 * the card controller.
 */
final class RemiPairShowTask
	implements Runnable
{
	/**
	 * Parent listener
	 */
	final RemiCheckCardListener listener;
   
    /**
     * Construct a parameterized instance of class
     * @param listener Parent listener
     */
    RemiPairShowTask(RemiCheckCardListener listener)
    {
    	this.listener = listener;
    }
    
    /**
     * Expects pendingPairs to be non-empty and the session player to have a seat. Otherwise get(0)
     * throws or playerSeat is null.
     */
    @Override
	public final void run()
	{
		//Display pending cards
		@SuppressWarnings("unchecked")
    	final Pair<Card[], Card[]> pair = 
    		(Pair<Card[], Card[]>) this.listener.activity.pendingPairs.get(0);
		
    	//Get player
        final PlayerSeat playerSeat = 
        	(PlayerSeat) this.listener.activity.seats.get(this.listener.activity.app.getUserProfile().message);
        
        //Set cards
		playerSeat.setCards(pair.first);
		this.listener.activity.cardController.setCards(pair.second);
		
		//Enable done button
		this.listener.activity.actionControls.getQuickButton().setEnabled(true);
	}
}
