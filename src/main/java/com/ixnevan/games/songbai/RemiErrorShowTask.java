package com.ixnevan.games.songbai;

/**
 * Shows the timeout message from RemiPlayListener as a network notice.
 */
final class RemiErrorShowTask implements Runnable
{
	/**
	 * Parent callback
	 */
	final RemiPlayListener listener;
	
	/**
	 * Error message
	 */
	final String message;
	
	/**
	 * Create parameterized instance of class
	 * @param listener Parent callback
	 * @param message Error message
	 */
	RemiErrorShowTask(final RemiPlayListener listener, final String message)
	{
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		this.listener.handler.activity.showNetworkNotice(this.message);
	}
}
