package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;

import org.json.JSONArray;

/**
 * Reads cards from element 1 of the array, shows the center card and passes the cards to the
 * activity.
 */
final class RemiCardsTask2
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final RemiStandardActivity activity;
   
    /**
     * Json array of cards
     */
    final JSONArray array;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     * @param array Json array of cards
     */
    RemiCardsTask2(RemiStandardActivity activity, JSONArray array)
    {
    	this.activity = activity;
    	this.array = array;
    }
    
    @Override
	public final void run()
	{
		// Any exception is dropped. If parsing fails, the center card is not made visible.
		try
		{
			//Get cards
			final Card[] cards = Card.fromJsonArray(this.array.getJSONArray(1));
			
			//Show center card
			activity.cardController.setCenterCardVisible(true);
			
			//Set selection cards
			this.activity.setupCards(cards);
		}
		catch (Exception ex) {}
	}
}
