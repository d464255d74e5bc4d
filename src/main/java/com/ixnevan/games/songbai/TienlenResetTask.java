/*
 * Clears pending deals, sets the action controls to state -1, and removes center cards and result
 * alerts, in that order.
 */
package com.ixnevan.games.songbai;

final class TienlenResetTask implements Runnable
{
	final TienlenActivity activity;
	
	TienlenResetTask(TienlenActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.pendingDeals.clear();
		activity.actionControls.applyState(-1);
		activity.cardController.clearCenterCards();
		activity.resultAlertController.clearAlerts();
	}
}
