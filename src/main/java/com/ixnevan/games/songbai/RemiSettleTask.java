/*
 * Shows settlement amounts after a round and then deactivates every seat. Each message row gives a
 * seat id at index 0 and an amount at index 3.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class RemiSettleTask implements Runnable
{
	final RemiStandardActivity activity;
	final ArrayPacket message;
	
	RemiSettleTask(RemiStandardActivity activity, ArrayPacket message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	public final void run()
	{
		try
		{
			PhomSeat seat;
			String seatId;
			JSONArray row;
			long amount;
			for (int i = 0; i < message.array.length(); i++)
			{
				row = message.getJsonArray(i);
				seatId = row.getString(0);
				seat = (PhomSeat)activity.seats.get(seatId);
				amount = row.getLong(3);
				// A seat whose amount is 0 shows nothing; any other amount, positive or negative,
				// is displayed.
				if (amount != 0) activity.resultAlertController.showBetMoney(amount, seat);
			}
		}
		catch (JSONException e)
		{
			Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
		}
		// This step is outside the try, so seats are deactivated even when a malformed row stops
		// the loop.
		final Enumeration<SeatGeneral> seats = activity.seats.elements();
		while (seats.hasMoreElements()) ((PhomSeat)seats.nextElement()).setActive(false);
	}
}
