/*
 * Shows the center card and clears result alerts. Action state -1 is applied only when a seat is
 * keyed by the user profile's message; otherwise the controls are left unchanged.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuStartTask implements java.lang.Runnable
{
	final com.ixnevan.games.songbai.EmpatSatuActivity activity;
	
	EmpatSatuStartTask(com.ixnevan.games.songbai.EmpatSatuActivity activity)
	{
		this.activity = activity;
	}
	
	 @Override
	 public final void run()
	    {
	        activity.cardController.setCenterCardVisible(true);
	        activity.resultAlertController.clearAlerts();
	        if (activity.seats.containsKey(activity.app.getUserProfile().message))
	            activity.actionControls.applyState(-1);
	    }
}
