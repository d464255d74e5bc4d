/*
 * Runnable that shows the end-of-hand state. It disables the card controller, hides the center
 * indicator and updates every seat. It then shows the local player's result alert and label. For
 * each entry in cards it shows that player's label, a win alert when the label is game_alert_nhat,
 * and any revealed cards. In each entry, index 0 is a seat key, index 1 a result code for the
 * result alert controller, and index 3 an optional card list. JSON errors are logged and a
 * GameException is dropped.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class GameStateUpdateTask implements Runnable
{
	final PhomActivity activity;
	final ArrayPacket response;
	final JSONArray cards;
	
	GameStateUpdateTask(final PhomActivity activity, final ArrayPacket response, final JSONArray cards) {
		this.activity = activity;
		this.response = response;
		this.cards = cards;
	}
	
	@Override
	public final void run() {
		// The containsKey check guards both the cast to PlayerSeat and the resetDrag call.
		if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
			((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
		}
		try {
			this.activity.cardController.setEnabled(false);
			this.activity.cardController.setCenterIndicatorVisible(false);
			if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
				// State 15 is applied only when the local player is seated.
				this.activity.actionControls.applyState(15);
			}
			final Enumeration<SeatGeneral> elements = this.activity.seats.elements();
			// The cast requires every value in seats to be a PhomSeat.
			while (elements.hasMoreElements()) {
				((PhomSeat)elements.nextElement()).onUpdate();
			}
			// The local result is read only when the response has at least four entries, with the
			// result code at index 1. A three-entry response goes straight to the per-player loop.
			if (this.response.array.length() >= 4) {
				final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
				if (playerSeat != null) {
					this.activity.resultAlertController.showAlert(this.response.getInt(1), playerSeat, activity.getWindowManager());
					final String resultText = this.activity.resultAlertController.getLabelFor(this.response.getInt(1));
					// The win alert depends on string equality between the controller's label and
					// the game_alert_nhat resource, so changing either text changes when it shows.
					if (resultText != null && resultText.equals(this.activity.getString(R.string.game_alert_nhat))) {
						playerSeat.showWinAlert(this.activity.isActive);
					}
					GameChatController gameChatController = this.activity.chatController;
					this.activity.getWindowManager().getDefaultDisplay();
					gameChatController.showChatMessage(playerSeat, resultText);
				}
			}
			for (int i = 0; i < this.cards.length(); ++i) {
				final JSONArray jsonArray = this.cards.getJSONArray(i);
				final String string = jsonArray.getString(0);
				final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(string);
				final String resultText2 = this.activity.resultAlertController.getLabelFor(jsonArray.getInt(1));
				// The win alert shows only for a listed id that has a seat; an id with no seat is
				// skipped here.
				if (phomSeat != null && resultText2 != null && resultText2.equals(this.activity.getString(R.string.game_alert_nhat))) {
					phomSeat.showWinAlert(this.activity.isActive);
				}
				GameChatController gameChatController2 = this.activity.chatController;
				this.activity.getWindowManager().getDefaultDisplay();
				gameChatController2.showChatMessage(phomSeat, resultText2);
				// Index 3 may be JSON null. Only a non-null list for a seated player replaces row
				// 0 of that seat with the listed cards.
				if (!jsonArray.isNull(3) && phomSeat != null) {
					phomSeat.clearRow(0);
					phomSeat.addCards(Card.fromJsonArray(jsonArray.getJSONArray(3)), 0);
				}
			}
		}
		catch (JSONException ex) {
			Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
		}
		catch (GameException ex2) {}
	}
}
