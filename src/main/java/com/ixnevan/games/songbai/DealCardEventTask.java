/*
 * Handles a deal-card packet for PhomActivity, where index 0 holds the receiving seat id and index
 * 1 the card's JSON array. For the local user it first resets the dragged card. It then has the
 * card controller send a hidden card to the seat, with a DealCardCallback that adds the card to
 * the hand when the controller calls it. Last, for the local user, it applies action state 11.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;

import org.json.JSONException;

final class DealCardEventTask implements Runnable {
	final PhomActivity activity;
	final ArrayPacket responseData;
	
	DealCardEventTask(PhomActivity activity, ArrayPacket responseData) {
		this.activity = activity;
		this.responseData = responseData;
	}

	@Override
	public final void run() {
		try {
			String seatId = responseData
					.getString(0);
			
			// Reset dragged card
			if (seatId.equals(activity.app.getUserProfile().message))
				((PlayerSeat) activity.seats
						.get(activity.app.getUserProfile().message))
						.resetDrag();
			// Deal card
			Card card = new Card(responseData
					.getJsonArray(1));
			SeatGeneral seat = activity.seats.get(seatId);
			
			activity.cardController.sendHideCardTo(seat,
					new DealCardCallback(this, seat, card), 
					activity.getResources().getInteger(
							R.integer.phom_thoi_gian_boc_bai), 
							activity.isActive);
			
			// State 11 is applied as soon as sendHideCardTo returns, not from the
			// DealCardCallback.
			if (seatId.equals(activity.app.getUserProfile().message))
				activity.actionControls.applyState(11);
		} catch (JSONException ex) {
		} catch (Exception ge) {
		}
	}
}
