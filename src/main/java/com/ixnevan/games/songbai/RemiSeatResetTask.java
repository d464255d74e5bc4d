/*
 * Resets drag on the local user's PlayerSeat and then sets the action controls to state 7. The
 * local seat must be present.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class RemiSeatResetTask implements Runnable
{
	final RemiStandardActivity activity;
	
	RemiSeatResetTask(RemiStandardActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
		activity.actionControls.applyState(7);
	}
}
