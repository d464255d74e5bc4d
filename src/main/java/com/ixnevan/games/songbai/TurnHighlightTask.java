/*
 * Runnable that marks whose turn it is. It deselects every seat, then reveals and selects the
 * given player's seat. For the local user, it also updates the action controls and the lock
 * button.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

import java.util.Enumeration;

final class TurnHighlightTask implements Runnable {

	public final void run() {
		PlayerSeat seat;
		// The loop body is empty: the update clause fetches each seat and deselects it, so all
		// seats are cleared before one is selected.
		for (Enumeration<SeatGeneral> enumeration = this.activity.seats.elements(); enumeration
				.hasMoreElements(); ((PlayerSeat) enumeration
				.nextElement()).setSelectedState(false))
			;
		seat = (PlayerSeat) this.activity.seats.get(this.playerId);
		if (seat != null) {
			seat.setRevealed(true);
			seat.setSelectedState(true);
		}
		if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
			// State 2 is applied only when no game is playing.
			if (!this.activity.isPlaying) {
				this.activity.actionControls.applyState(2);
			}

			this.activity.lockButton.setVisibility(View.VISIBLE);

			// A dialogState of 0 shows the unlock icon, and any other value shows the lock icon.
			this.activity.lockButton
					.setImageResource(this.activity.dialogState == 0 ? R.drawable.gameiconunlock
							: R.drawable.gameiconlock);
		}
	}

	TurnHighlightTask(CangKuLanActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	final String playerId;
	final CangKuLanActivity activity;
}
