/*
 * Applies a round-result packet to the table. First it clears the local user's drag state, hides
 * the center card and indicator, and sets the count to zero. If the user has a seat, it switches
 * the action bar to state 15. It then refreshes every seat, and for each result entry it shows the
 * rank text and a chat bubble with the rank label on that player's seat and sets the seat's hidden
 * count to zero.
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

final class ApplyResultRunnable implements Runnable {
	final ArrayPacket response;
	final RemiActivity activity;

	ApplyResultRunnable(RemiActivity activity, ArrayPacket response) {
		this.activity = activity;
		this.response = response;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// The local user is found in seats by the profile's message value, and that seat is cast
		// to PlayerSeat.
		if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
			((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
		}
		PhomSeat seat;
		try {
			this.activity.cardController.setCenterIndicatorVisible(false);
			this.activity.cardController.setCenterCardVisible(false);
			this.activity.cardController.updateCount(0);
			if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
				this.activity.actionControls.applyState(15);
			}

			Enumeration<SeatGeneral> seatEnumeration = this.activity.seats.elements();
			while (seatEnumeration.hasMoreElements()) {
				((PhomSeat) seatEnumeration.nextElement()).onUpdate();
			}
			// Each entry is read as [playerId, labelCode, rank]: index 1 picks the label and index
			// 2 is shown as text, so ["p1", 3, 2] shows "2" on p1's seat.
			for (int i = 0; i < this.response.array.length(); i++) {
				JSONArray entry = this.response.getJsonArray(i);
				String playerId = entry.getString(0);
				seat = (PhomSeat) this.activity.seats.get(playerId);
				String rank = String.valueOf(entry.getInt(2));
				this.activity.resultAlertController.showResultText(rank, seat);
				String rankLabel = this.activity.resultAlertController.getLabelFor(entry.getInt(1));
				// The win alert appears only when the label equals the game_alert_nhat string; a
				// null label skips it.
				if ((rankLabel != null) && (rankLabel.equals(this.activity.getString(R.string.game_alert_nhat)))) {
					seat.showWinAlert(this.activity.isActive);
				}
				this.activity.getWindowManager().getDefaultDisplay();
				this.activity.chatController.showChatMessage(
						seat,
						rankLabel
				);
				seat.setHiddenCount(0);
			}
		} catch (JSONException e) {
			Logger.logError("RemiActivity",
					"Error:" + e.getMessage(),
					e);
		} catch (GameException ex) {
		}
	}
}
