/*
 * Rebuilds the table from a roster array on the UI thread. It clears seats, alerts and centre
 * cards, restores every player listed at index 1, and refreshes the seats. It then picks the
 * control mode from the local user's seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatRosterUpdater implements Runnable {
	final TienlenActivity activity;
	final JSONArray array;

	SeatRosterUpdater(TienlenActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

		@Override
		public final void run() {
			// Any exception ends the rebuild silently, so a bad player entry leaves the table
			// cleared and only partly restored.
			try {
				activity.clearSeats();
				this.activity.resultAlertController.clearAlerts();
                activity.cardController.clearCenterCards();
                // entry 0 is read but its value is not used
                array.getInt(0);
                JSONArray players = array.getJSONArray(1);
                // The local user's entry is restored in its own first pass, before any other
                // player. The second pass skips that id, so each entry is restored once.
                for(int i = 0; i < players.length(); i++){
                    JSONArray player = players.getJSONArray(i);
                    if(player.getString(0).equals(activity.app.getUserProfile().message)){
                        activity.restoreSeat(player);
                        break;
                    }
                }
                for (int i = 0; i < players.length(); i++) {
                    JSONArray player = players.getJSONArray(i);
                    if(!player.getString(0).equals(activity.app.getUserProfile().message)){
                        activity.restoreSeat(player);
                    }
                }
                activity.refreshSeats();

                // Mode 2 is used for an active local seat, 1 for an inactive one, and -1 when the
                // local user has no seat.
                TienlenSeat tienlenSeat = (TienlenSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
                if(tienlenSeat != null){
                    if(tienlenSeat.isActive()){
                        this.activity.actionControls.applyState(2);
                    }else{
                        this.activity.actionControls.applyState(1);
                    }
                }else{
                    this.activity.actionControls.applyState(-1);
                }
			} catch (JSONException ignored) {
			} catch (Exception ignored) {
			}
		}
}
