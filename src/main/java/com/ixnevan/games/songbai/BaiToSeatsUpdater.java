/*
 * Ends a round on screen: it clears the card controller's center cards, then calls onRoundEnd on
 * every seat in the activity's seats table, each cast to BaiToSeat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class BaiToSeatsUpdater
    implements Runnable
{
	/**
	 * Parent Activity
	 */
    final BaiToActivity activity;
   
    /**
     * Construct parameterized instance of class
     * @param activity Parent activity
     */
    BaiToSeatsUpdater(BaiToActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
	public final void run()
	{
    	try {
    		//Reset card controller
    		activity.cardController.clearCenterCards();
    		
    		//End round
    		for (final Enumeration<SeatGeneral> enumeration = activity.seats.elements();
    			 enumeration.hasMoreElements(); )
    		{
    			((BaiToSeat) enumeration.nextElement()).onRoundEnd();
    		}
    	}
    	catch (final GameException ex)
    	{
    		// A GameException from the clear or from any seat stops the loop, so later seats skip
    		// onRoundEnd; the exception is only logged.
    		Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
    	}
	}
}
