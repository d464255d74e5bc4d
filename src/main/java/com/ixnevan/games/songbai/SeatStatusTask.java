/*
 * Runnable that marks a seat as selected. When that seat belongs to the local player, it also
 * shows the lock button with an icon chosen from the dialog state.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class SeatStatusTask implements Runnable
{
	final PhomActivity activity;
	final String seatId;
	
	SeatStatusTask(final PhomActivity activity, final String seatId) {
		this.activity = activity;
		this.seatId = seatId;
	}
	
	@Override
	public final void run() {
		final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(this.seatId);
		if (phomSeat != null) {
			phomSeat.setSelectedState(true);
		}
		if (this.seatId.equals(this.activity.app.getUserProfile().message)) {
			// State 13 is applied only while the activity is not playing.
			if (!this.activity.isPlaying) {
				this.activity.actionControls.applyState(13);
			}
			// 0 is View.VISIBLE.
			this.activity.lockButton.setVisibility(0);
			// dialogState 0 shows the unlock icon; any other value shows the lock icon.
			this.activity.lockButton.setImageResource((this.activity.dialogState == 0) ? R.drawable.gameiconunlock : R.drawable.gameiconlock);
		}
	}
}
