package com.ixnevan.games.songbai;

/**
 * Shows the timeout message, then re-enables the close button so that action can be used again.
 */
final class RemiKickShowTask implements Runnable
{
	/**
	 * Parent callback
	 */
	final RemiKickListener listener;
	
	/**
	 * Error message
	 */
	final String message;
	
	/**
	 * Create parameterized instance of class
	 * @param listener Parent callback
	 * @param message Error message
	 */
	RemiKickShowTask(final RemiKickListener listener, final String message)
	{
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		this.listener.handler.activity.showNetworkNotice(this.message);
		
        //Re-enable button
		this.listener.handler.activity.actionControls.discardButton.setEnabled(true);
	}
}
