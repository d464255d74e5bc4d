/*
 * Applies a server result on the UI thread. The first element of the "ok" array is an int flag.
 * The local seat becomes active only when no game is playing and the flag is 1. The action buttons
 * are refreshed when an action is pending.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;

final class RemiResultTask2 implements Runnable
{
	final RemiStandardActivity activity;
	final ObjectPacket response;
	
	RemiResultTask2(RemiStandardActivity activity, ObjectPacket response)
	{
		this.activity = activity;
		this.response = response;
	}
	
	public final void run()
	{
		try
		{
			JSONArray array = response.getJsonArray("ok");
			int bkType = array.getInt(0);
			PlayerSeat seat = (PlayerSeat)((RemiStandardActivity) activity).seats.get(((RemiStandardActivity) activity).app.getUserProfile().message);
			// Example: isPlaying false with flag 1 gives active true; flag 0, or any playing
			// state, gives false.
			if (seat != null) seat.setActive(!((RemiStandardActivity) activity).isPlaying && (bkType == 1));
			if (((RemiStandardActivity) activity).pendingAction != null) ((RemiStandardActivity) activity).updateActionButtons(bkType, 0, activity.pendingAction.enabled);
		}
		catch (Exception e)
		{
			// Any exception, such as a missing key or a failed cast, is printed and the rest of
			// the update is skipped.
			e.printStackTrace();
		}
	}
}
