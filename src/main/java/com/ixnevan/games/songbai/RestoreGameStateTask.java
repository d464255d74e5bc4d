/*
 * Runnable that rebuilds the table from a state array. It clears seats, indicator, alerts and
 * discards, then restores every player's seat from the list in element 1. After refreshing the
 * seats, it sets the local user's seat state and the action controls to match.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.utils.Logger;

final class RestoreGameStateTask implements Runnable {

	public final void run() {
		try {
			// update the table
			this.activity.clearSeats();
			this.activity.cardController.setIndicatorVisible(false);
			this.activity.resultAlertController.clearAlerts();
			this.activity.clearDiscards();

			// Both exception kinds are caught and ignored, so a malformed array can leave the
			// table cleared and only partly restored.
			this.data.getInt(0);
			JSONArray playerInfos = this.data.getJSONArray(1);
			JSONArray playerInfo;
			// own seat first, then the other players
			for (int i = 0; i < playerInfos.length(); ++i) {
				playerInfo = playerInfos.getJSONArray(i);
				// The first loop restores only the first entry whose element 0 matches the local
				// id; break stops it at that match.
				if (playerInfo.getString(0).equals(
						this.activity.app.getUserProfile().message)) {
					this.activity.restoreSeat(playerInfo);
					break;
				}
			}
			// The second loop restores every entry whose id differs from the local id. The own
			// seat is therefore always placed before the others.
			for (int i = 0; i < playerInfos.length(); ++i) {
				playerInfo = playerInfos.getJSONArray(i);
				if (!playerInfo.getString(0).equals(
						this.activity.app.getUserProfile().message)) {
					this.activity.restoreSeat(playerInfo);
				}
			}
			this.activity.refreshSeats();

			PlayerSeat seat = (PlayerSeat) this.activity.seats
					.get(this.activity.app.getUserProfile().message);
			Logger.logTagged("CangKuLanActivity",
					"TIEP TUC" + (seat == null ? "seat null" : "seat not null"));
			// With an own seat, the controls go to state 2 if it is active and 1 if not; with no
			// own seat they go to -1.
			if (seat != null) {
				seat.onStateChanged(false, seat.playerInfo.message
						.equals(this.activity.app.getUserProfile().message));
				if (seat.isActive()) {
					this.activity.actionControls.applyState(2);
				} else {
					this.activity.actionControls.applyState(1);
				}
			} else {
				this.activity.actionControls.applyState(-1);
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}

	RestoreGameStateTask(CangKuLanActivity activity,
			JSONArray data) {
		this.activity = activity;
		this.data = data;
	}

	final JSONArray data;
	final CangKuLanActivity activity;
}
