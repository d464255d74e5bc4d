package com.ixnevan.games.songbai;

/**
 * Calls refreshSeats on the RemiStandardActivity when run.
 */
final class RemiStandardRefreshTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final RemiStandardActivity activity;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     */
    RemiStandardRefreshTask(RemiStandardActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
	public final void run()
	{
    	this.activity.refreshSeats();
	}
}
