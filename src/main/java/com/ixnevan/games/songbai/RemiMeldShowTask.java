package com.ixnevan.games.songbai;

/**
 * Sets the action controls to state 15 after a request timeout.
 */
final class RemiMeldShowTask
	implements Runnable
{
	/**
	 * Parent listener
	 */
	final RemiMeldListener listener;
   
    /**
     * Construct a parameterized instance of class
     * @param listener Parent listener
     */
    RemiMeldShowTask(RemiMeldListener listener)
    {
    	this.listener = listener;
    }
    
    @Override
	public final void run()
	{
    	this.listener.handler.activity.actionControls.applyState(15);
	}
}
