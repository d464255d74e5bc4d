/*
 * Applies an end-of-round message on the UI thread. It first hides the center indicator and center
 * card, zeroes the count, resets the local drag, and updates every seat. It then walks the message
 * rows. Each row gives a seat id at 0, an alert code at 1 and a result value at 2. The value is
 * shown as text, the code becomes a chat label that may trigger a win alert, and the seat's hidden
 * count is reset to zero.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class RemiRoundUpdateTask implements Runnable
{
	final RemiStandardActivity activity;
	final ArrayPacket message;
	
	RemiRoundUpdateTask(RemiStandardActivity activity, ArrayPacket message)
	{
		this.activity = activity;
		this.message = message;
	}

	public final void run()
	{
		// The drag reset and state 15 apply only when the local user is seated.
		if (activity.seats.containsKey(activity.app.getUserProfile().message)) ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
		try
		{
			activity.cardController.setCenterIndicatorVisible(false);
			activity.cardController.setCenterCardVisible(false);
			activity.cardController.updateCount(0);
			if (activity.seats.containsKey(activity.app.getUserProfile().message)) activity.actionControls.applyState(15);
			final Enumeration<SeatGeneral> seats = activity.seats.elements();
			while (seats.hasMoreElements()) ((PhomSeat)seats.nextElement()).onUpdate();
			PhomSeat seat;
			String seatId;
			JSONArray row;
			String acceptMessage;
			for (int i = 0; i < message.array.length(); i++)
			{
				row = message.getJsonArray(i);
				seatId = row.getString(0);
				seat = (PhomSeat)activity.seats.get(seatId);
				activity.resultAlertController.showResultText(String.valueOf(row.getInt(2)), seat);
				acceptMessage = activity.resultAlertController.getLabelFor(row.getInt(1));
				// Only a label equal to that string resource shows a win alert. Every label, null
				// included, is still passed to the chat controller.
				if ((acceptMessage != null) && (acceptMessage.equals(activity.getString(R.string.game_alert_nhat)))) seat.showWinAlert(activity.isActive);
				activity.chatController.showChatMessage(seat, acceptMessage);
				seat.setHiddenCount(0);
			}
		}
		catch (JSONException e)
		{
			// A malformed row stops the remaining rows, but rows already handled keep their
			// effects.
			Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
		}
		catch (GameException e) { }
	}
}
