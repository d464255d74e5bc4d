/*
 * Runnable that rebuilds the table from a snapshot array. It clears all seats, disables the card
 * controller, clears alerts and restores each seat from element 1, a list of seat arrays with the
 * id at index 0. It then refreshes the seats and picks a control state for the local player: 13 or
 * 9 by isActive2, or -1 with no local seat. Any exception ends the task quietly and leaves the
 * seats restored so far.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class PhomRoundStartTask implements Runnable
{
	final PhomActivity activity;
	final JSONArray array;
	
	PhomRoundStartTask(final PhomActivity activity, final JSONArray array)
	{
		this.activity = activity;
		this.array = array;
	}
	
	@Override
	public final void run()
	{
		try
		{
			this.activity.clearSeats();
			this.activity.cardController.setEnabled(false);
			this.activity.resultAlertController.clearAlerts();
			// The value is discarded, but the call still throws when index 0 is missing or not an
			// int, which ends the task.
			this.array.getInt(0);
			final JSONArray jsonArray = this.array.getJSONArray(1);
			// The local player's seat is restored before all others
			for (int i = 0; i < jsonArray.length(); ++i) {
				final JSONArray jsonArray2 = jsonArray.getJSONArray(i);
				if (jsonArray2.getString(0).equals(this.activity.app.getUserProfile().message)) {
					this.activity.restoreSeat(jsonArray2);
					break;
				}
			}
			// The second pass restores every other seat and skips the local one, which the first
			// pass already handled.
			for (int j = 0; j < jsonArray.length(); ++j) {
				final JSONArray jsonArray3 = jsonArray.getJSONArray(j);
				if (!jsonArray3.getString(0).equals(this.activity.app.getUserProfile().message)) {
					this.activity.restoreSeat(jsonArray3);
				}
			}
			this.activity.refreshSeats();
			final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
			if (phomSeat != null) {
				// The flag passed is whether the seat's playerInfo id equals the local profile id.
				phomSeat.onStateChanged(false, phomSeat.playerInfo.message.equals(this.activity.app.getUserProfile().message));
				if (phomSeat.isActive2()) {
					this.activity.actionControls.applyState(13);
				}
				else {
					this.activity.actionControls.applyState(9);
				}
			}
			else {
				this.activity.actionControls.applyState(-1);
			}
		}
		catch (JSONException ex) {}
		catch (Exception ex2) {}
	}
}
