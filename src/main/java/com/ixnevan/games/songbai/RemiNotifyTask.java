package com.ixnevan.games.songbai;

/**
 * Posted after a socket timeout; it sets the activity's action controls to state 13.
 */
final class RemiNotifyTask implements Runnable
{
	final RemiSocketListener listener;
	
	RemiNotifyTask(RemiSocketListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		listener.activity.actionControls.applyState(13);
	}
}
