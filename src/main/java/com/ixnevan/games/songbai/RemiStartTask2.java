package com.ixnevan.games.songbai;

/**
 * Shows the center indicator, sets state 10 and then deactivates the hand panel and done button.
 */
final class RemiStartTask2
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
	RemiStartTask2(final RemiStandardActivity activity)
	{
		this.activity = activity;
	}	
	
	@Override
	public final void run()
	{
		this.activity.cardController.setCenterIndicatorVisible(true);
		this.activity.actionControls.applyState(10);
		
		//Deactivate hand panel and done button
		this.activity.actionControls.getOpenButton().setEnabled(false);
		// These come after setState, so they take precedence over what that state set for them.
		this.activity.actionControls.getQuickButton().setEnabled(false);
	}	
}
