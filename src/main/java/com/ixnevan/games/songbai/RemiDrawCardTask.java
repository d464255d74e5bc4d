/*
 * Animates a drawn card from the deck to the seat named in a draw message. Element 0 is the seat
 * id, element 1 is card data for the local user or a count for others, and element 2 is the deck's
 * remaining count. For the local user, RemiDrawPlayerCallback adds the built card. For others,
 * RemiDrawOtherCallback only updates the hidden count.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class RemiDrawCardTask implements Runnable
{
	final RemiStandardActivity activity;
	final ArrayPacket message;
	
	RemiDrawCardTask(RemiStandardActivity activity, ArrayPacket message)
	{
		this.activity = activity;
		this.message = message;
	}

	public final void run()
	{
		try
		{
			String seatId = message.getString(0);
			int index = message.getInt(2);
			// Element 2 updates the remaining-card counter before any animation starts.
			activity.cardController.updateCount(index);
			final SeatGeneral seat = (SeatGeneral)activity.seats.get(seatId);
			// This branch decides how element 1 is read: as a card array for the local user, or as
			// an int for everyone else.
			if (seatId.equals(activity.app.getUserProfile().message))
			{
				((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
				activity.cardController.setCenterIndicatorVisible(false);
				Logger.logDebug("RemiActivity", "seat: " + seat);
				final Card card = new Card(message.getJsonArray(1));
				activity.cardController.sendHideCardTo(seat, new RemiDrawPlayerCallback(this, seat, card), activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), activity.isActive);
				// The controls switch to state 11 right after the animation is started, not when
				// it ends.
				activity.actionControls.applyState(11);
			}
			else
			{
				int value = message.getInt(1);
				activity.cardController.sendHideCardTo(seat, new RemiDrawOtherCallback(this, seat, value), activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), activity.isActive);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
