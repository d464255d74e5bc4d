/*
 * Resets the activity's table and then re-enables the back button and the seats, logging a
 * GameException from the reset instead of passing it on.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class BaiToRefreshTask3
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final BaiToActivity activity;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     */
    BaiToRefreshTask3(BaiToActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
	public final void run()
	{
    	try
    	{
    		this.activity.resetTable();
    	}
    	catch (final GameException ex)
    	{
    		Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
    	}
    	// These lines sit outside the try, so the controls come back even when resetTable fails.
    	this.activity.backButton.setEnabled(true);
    	this.activity.seatHolderView.setSeatsEnabled(true);
	}
}
