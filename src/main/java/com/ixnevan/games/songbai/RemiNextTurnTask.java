package com.ixnevan.games.songbai;

final class RemiNextTurnTask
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
	RemiNextTurnTask(final RemiStandardActivity activity)
	{
		this.activity = activity;
	}	
	
	@Override
	public final void run()
	{
		//Show center card
		this.activity.cardController.setCenterCardVisible(true);
		
		// Runs after the center card is shown.
		this.activity.resultAlertController.clearAlerts();
		
		//Set interface state
		if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message))
		{
			// If the session player has no seat, the action state is left unchanged.
			this.activity.actionControls.applyState(-1);
		}
	}	
}
