package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * The count is updated before the timer tick, so it still applies when onTimerTick throws a
 * GameException.
 */
final class RemiRefreshAfterTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final RemiStandardActivity activity;
    
    /**
     * Card count
     */
    final int index;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     * @param index Card count
     */
    RemiRefreshAfterTask(RemiStandardActivity activity, int index)
    {
    	this.activity = activity;
    	this.index = index;
    }
    
    @Override
	public final void run()
	{
		this.activity.cardController.updateCount(this.index);
		try
		{
			this.activity.onTimerTick();
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}
	}
}
