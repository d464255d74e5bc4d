package com.ixnevan.games.songbai;

/**
 * Sets the action controls to state 13 after a message timeout.
 */
final class RemiStatusTask implements Runnable
{
	/**
	 * Parent callback
	 */
	final RemiMessageListener listener;
	
	/**
	 * Create parameterized instance of class
	 * @param listener Parent listener
	 */
	RemiStatusTask(final RemiMessageListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		this.listener.activity.actionControls.applyState(13);
	}
}
