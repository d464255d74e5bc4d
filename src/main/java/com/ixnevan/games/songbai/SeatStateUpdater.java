/*
 * Marks a player's seat as revealed and selected. If that player is the local user, it sets the
 * controls to mode 2 when no game is running and shows the lock button. With one seat or none
 * left, the centre cards are cleared.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;

final class SeatStateUpdater implements Runnable {
	final TienlenActivity activity;
	final String playerId;

	SeatStateUpdater(TienlenActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		TienlenSeat seat = (TienlenSeat) this.activity.seats.get(this.playerId);
		if (seat != null) {
			seat.setRevealed(true);
			seat.setSelectedState(true);
		}
		if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
			if (!this.activity.isPlaying) {
				this.activity.actionControls.applyState(2);
			}
			this.activity.lockButton.setVisibility(View.VISIBLE);
			// A dialogState of 0 shows the unlock icon; any other value shows the lock icon.
			this.activity.lockButton.setImageResource(this.activity.dialogState == 0 ? R.drawable.gameiconunlock : R.drawable.gameiconlock);
		}
		if (this.activity.seats.size() <= 1) {
			this.activity.cardController.clearCenterCards();
		}
	}
}
