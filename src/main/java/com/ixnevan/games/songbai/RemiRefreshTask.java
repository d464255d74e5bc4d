package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * Runs one onTimerTick of RemiActivity and discards any GameException.
 */
final class RemiRefreshTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final RemiActivity activity;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     */
    RemiRefreshTask(RemiActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
	public final void run()
	{
    	try
    	{
    		this.activity.onTimerTick();
    	}
    	catch (GameException ignore) {}
	}
}
