package com.ixnevan.games.songbai;

final class RemiDiscardShowTask
	implements Runnable
{
	/**
	 * Parent listener
	 */
	final RemiDiscardListener listener;
   
    /**
     * Construct a parameterized instance of class
     * @param listener Parent listener
     */
    RemiDiscardShowTask(RemiDiscardListener listener)
    {
    	this.listener = listener;
    }
    
    @Override
	public final void run()
	{
		// Restores the controls after a timeout: state 10 plus the center indicator.
		this.listener.handler.activity.actionControls.applyState(10);
        
        //Show center indicator
		this.listener.handler.activity.cardController.setCenterIndicatorVisible(true);
        
        //Enable done button when pairs are pending
        if (!this.listener.handler.activity.pendingPairs.isEmpty())
        {
        	// The done button is enabled only while pendingPairs has entries.
        	this.listener.handler.activity.actionControls.getQuickButton().setEnabled(true);
        }
	}
}
