/*
 * Reads an integer flag from index 0 of the reply's "ok" array and applies it to the local user's
 * PlayerSeat selection and to the activity's action buttons.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ObjectPacket;

final class ResultUpdateTask implements Runnable {
	final PhomActivity activity;
	final ObjectPacket responseData;
	
	ResultUpdateTask(PhomActivity activity, ObjectPacket responseData) {
		this.activity = activity;
		this.responseData = responseData;
	}

	@Override
	public final void run() {
		try {
			int i = responseData.getJsonArray("ok").getInt(0);
			PlayerSeat seat = (PlayerSeat) activity.seats
					.get(activity.app.getUserProfile().message);
			if (seat != null) {
				// While playing, the seat is always unselected; otherwise a flag of 1 selects it
				// and any other value, such as 0 or 2, unselects it.
				seat.setSelectedState(activity.isPlaying ? false : i == 1 ? true : false);
			}

			if (activity.myState != null)
				activity.updateActionButtons(i, 0, activity.myState.valid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
