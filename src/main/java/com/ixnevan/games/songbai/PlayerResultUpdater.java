/*
 * Applies end-of-round results on the UI thread. If the local user has a seat, the controls switch
 * to mode 6 first. Each packet entry is read as playerId, status, money and cards. It updates that
 * seat with a status alert or chat label, the money shown, and, for other players, their hand.
 * Each entry has its own try, so a JSON error silently skips only that entry. A GameException is
 * logged and the loop continues.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class PlayerResultUpdater implements Runnable {
	final TienlenActivity activity;
	final ArrayPacket response;

	PlayerResultUpdater(TienlenActivity activity, ArrayPacket response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
			this.activity.actionControls.applyState(6);
		}

		for (int i = 0; i < this.response.array.length(); ++i) {
			try {
				JSONArray playerScores = this.response.getJsonArray(i);
				String playerId = playerScores.getString(0);
				// An id with no seat gives null, and that entry is skipped.
				TienlenSeat seat = (TienlenSeat) this.activity.seats.get(playerId);
				if (seat != null) {
					seat.onUpdate();
					int status = playerScores.getInt(1);
					long money = playerScores.getLong(2);
					if (seat instanceof PlayerSeat) {
						this.activity.resultAlertController.showAlert(status, seat, this.activity.getWindowManager());
					}

					// The same nhat rule as in PlayedCardDisplayer applies: a matching label sets
					// the count to 0.
					String alertText = this.activity.resultAlertController.getLabelFor(status);
					if (alertText != null && alertText.equals(this.activity.getString(R.string.game_alert_nhat))) {
						seat.setCardCountValue(0);
					}

					this.activity.chatController.showChatMessage(seat, alertText);
					this.activity.resultAlertController.showBetMoney(money, seat);
					// Index 3 is read only for other players. Their cards are set on the seat and
					// their count is then set to 0. The local seat keeps its own cards.
					if (!playerId.equals(this.activity.app.getUserProfile().message)) {
						JSONArray cardArray = playerScores.getJSONArray(3);
						Card[] cards = Card.fromJsonArray(cardArray);
						seat.setCards(cards);
						seat.setCardCountValue(0);
					}
				}
			} catch (JSONException e) {
			} catch (GameException e) {
				Logger.logError("TienLenActivity_JDOE", "Error@TL5KetThuc:" + e.getMessage(), e);
			}
		}

	}
}
