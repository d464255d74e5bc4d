/*
 * Shows the outcome of a played hand on the UI thread. Entry 5 holds a status code for the seat
 * that played. A local PlayerSeat also gets a window alert, and every seat gets the status label
 * as a chat bubble. A label equal to game_alert_nhat sets that seat's card count to 0. Entry 6
 * lists further player ids, and each is given the label for code -1 in the same way.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class PlayedCardDisplayer implements Runnable {
	final TienlenActivity activity;
	final ArrayPacket response;
	final TienlenSeat seat;

	PlayedCardDisplayer(TienlenActivity activity, ArrayPacket response, TienlenSeat seat) {
		this.activity = activity;
		this.response = response;
		this.seat = seat;
	}

	@Override
	public final void run() {
		try {
			// A null seat skips only the status handling; entry 6 is still processed.
			if (!this.response.isNull(5) && this.seat != null) {
				if (this.seat instanceof PlayerSeat) {
					this.activity.resultAlertController.showAlert(this.response.getInt(5), this.seat, this.activity.getWindowManager());
				}

				String alertText = this.activity.resultAlertController.getLabelFor(this.response.getInt(5));
				// getLabelFor may return null. The null check keeps equals from being called on
				// null, and null is still passed to showChatMessage.
				if (alertText != null && alertText.equals(this.activity.getString(R.string.game_alert_nhat))) {
					this.seat.setCardCountValue(0);
				}

				this.activity.chatController.showChatMessage(this.seat, alertText);
			}

			if (!this.response.isNull(6)) {
				JSONArray jSonlegs = this.response.getJsonArray(6);

				for (int i = 0; i < jSonlegs.length(); ++i) {
					String id = jSonlegs.getString(i);
					// Ids in entry 6 that have no seat at this table are skipped.
					if (this.activity.seats.containsKey(id)) {
						TienlenSeat seat = (TienlenSeat) this.activity.seats.get(id);
						// These seats all get the label for code -1, so they are zeroed only when
						// that label equals game_alert_nhat.
						String alertText = this.activity.resultAlertController.getLabelFor(-1);
						if (alertText != null && alertText.equals(this.activity.getString(R.string.game_alert_nhat))) {
							seat.setCardCountValue(0);
						}

						this.activity.chatController.showChatMessage(seat, alertText);
					}
				}
			}
		} catch (JSONException e) {
			Logger.logError("TienLenActivity_JDOE", "Error@TL0PlayerDanhBai:" + e.getMessage(), e);
		} catch (GameException e) {
			Logger.logError("TienLenActivity_JDOE", "Error@TL0PlayerDanhBai:" + e.getMessage(), e);
		}
	}
}
