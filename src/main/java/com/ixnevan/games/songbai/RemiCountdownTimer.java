package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

final class RemiCountdownTimer extends CountDownTimer
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     * @param startTime Time to tick
     */
    RemiCountdownTimer(RemiActivity activity, long startTime)
    {
    	// Ticks every 5000 ms, but onTick is empty, so only the end of startTime has an effect.
    	super(startTime, 5000);
    	this.activity = activity;
    }
	@Override
	public final void onFinish()
	{
		//Update the action controls while playing; they follow the user's own seat data, which a
		// spectator does not have
		if (this.activity.isPlaying && this.activity.pendingAction != null)
		{
			// The third argument is whether the session player has a seat.
			this.activity.updateActionControls(
				this.activity.pendingAction.status2, this.activity.pendingAction.cardCount, 
				this.activity.seats.containsKey(this.activity.app.getUserProfile().message));
		}
	}
	@Override
	public final void onTick(long l)
	{
	}
}
