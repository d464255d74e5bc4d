package com.ixnevan.games.songbai;

/**
 * Only sets the action controls to state 11.
 */
final class RemiTurnTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 */
	RemiTurnTask(final RemiStandardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		//Set interface state
		this.activity.actionControls.applyState(11);
	}
}
