/*
 * Rebuilds the table from a full state packet. It clears the seats, resets the main seat and name,
 * and reads the playing flag, phase, clock and seat list, adding every non-empty seat whose index
 * field is not -1. Seat index 0 becomes the main seat. It then sets the dealer controls, and while
 * a round is playing it posts the bet or open-card alert one second later and sets the progress
 * clock. A non-empty notice is shown, and seats are refreshed last.
 */
package com.ixnevan.games.songbac;

import org.json.JSONArray;

import com.ixnevan.net.callback.ArrayPacket;

final class GameStateParseTask implements Runnable {
	final Poker3CardsActivity activity;
	final ArrayPacket reader;

	GameStateParseTask(Poker3CardsActivity activity, ArrayPacket reader) {
		this.activity = activity;
		this.reader = reader;
	}

	@Override
	public final void run() {
		try {
			// Because the reset happens first, a packet that fails midway leaves only the seats
			// added before the failure.
			this.activity.clearSeats();
			this.activity.mainSeat = null;
			this.activity.mainPlayerName = "";
			this.activity.isPlaying = (this.reader.getInt(0) == 1);
			this.activity.phase = this.reader.getString(1);
			int clock = this.reader.getInt(2);
			int maxClock = this.reader.getInt(3);
			// Seat entries are read by position: 0 a string, 1 a long, 2 the seat index (-1 means
			// skip), 3 and 4 strings.
			JSONArray playerSeats = this.reader.getJsonArray(4);
			for (int i = 0; i < playerSeats.length(); i++) {
				JSONArray seat = playerSeats.getJSONArray(i);
				if ((seat.length() != 0) && (seat.getInt(2) != -1)) {
					SongBacSeat sbSeat = (SongBacSeat) this.activity.addSeat(
							seat.getString(0), seat.getLong(1),
							seat.getInt(2), seat.getString(3),
							seat.getString(4), true);
					// Only the seat at index 0 sets mainSeat and mainPlayerName; otherwise they
					// stay null and empty.
					this.activity.mainSeat = (sbSeat.getSeatIndex() == 0 ? sbSeat
							: this.activity.mainSeat);
					this.activity.mainPlayerName = (sbSeat.getSeatIndex() == 0 ? sbSeat
							.getPlayerInfo().message : this.activity.mainPlayerName);
				}
			}
			// The chip animation is added only when the current user's name matches the name from
			// seat index 0.
			if (this.activity.app.getUserProfile().message.equals(this.activity.mainPlayerName)) {
				this.activity
						.addChipAnimation((SongBacSeat) this.activity.seats
								.get(this.activity.app.getUserProfile().message));
			}
			this.activity.actionControls
					.setDealerEnabled("cai_maubinh3"
							.equals(this.activity.mainPlayerName));

			if (this.activity.isPlaying) {
				// Any phase other than BET_PHASE, including an empty one, schedules the open-card
				// alert.
				if (this.activity.phase.equals("BET_PHASE")) {
					this.activity.uiHandler.postDelayed(
							new PlayerBetAlertDelayed(this), 1000L);
				} else {
					this.activity.uiHandler.postDelayed(
							new PlayerOpenCardAlertDelayed(this), 1000L);
				}
				// The clock is set only while playing; otherwise the earlier progress stays as it
				// was.
				this.activity.setProgress(clock, maxClock);
			}
			String notice = this.reader.getString(5);
			if ((notice != null) && (notice.length() > 0)) {
				this.activity.showNetworkNotice(notice);
			}
			this.activity.refreshSeats();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
