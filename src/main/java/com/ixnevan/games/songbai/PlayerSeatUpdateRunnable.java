/*
 * Updates the table after a player's seat changes. It highlights that seat. If the seat is the
 * local user's, it resets their hand while no game is running and shows the lock button. Finally,
 * it clears pending hand data based on how many seats remain and whether the user is seated.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class PlayerSeatUpdateRunnable implements Runnable {
	final String playerId;
	final RemiActivity activity;

	PlayerSeatUpdateRunnable(RemiActivity activity, String playerId) {
		this.activity = activity;
		this.playerId = playerId;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		PhomSeat playerSeat = (PhomSeat) this.activity.seats.get(this.playerId);
		if (playerSeat != null) {
			playerSeat.setSelectedState(true);
		}
		if (this.playerId.equals(this.activity.app.getUserProfile().message)) {
			if (!this.activity.isPlaying) {
				RemiActivity.resetPendingHand(this.activity);
				// The seat is reset only after onStateChanged succeeds; a GameException from
				// either call skips the rest, but state 13 is still applied.
				try {
					((PlayerSeat) this.activity.seats.get(this.playerId)).onStateChanged(
							this.activity.isPlaying,
							true
					);
					((PlayerSeat) this.activity.seats.get(this.playerId)).reset();
				} catch (GameException ex) {
				}
				this.activity.actionControls.applyState(13);
			}
			// 0 is View.VISIBLE; the icon shows unlocked when dialogState is 0 and locked
			// otherwise.
			this.activity.lockButton.setVisibility(0);
			this.activity.lockButton.setImageResource(
					this.activity.dialogState == 0 ?
					R.drawable.gameiconunlock :
					R.drawable.gameiconlock
			);
		}
		// A full reset happens when no seats remain, or one seat remains that is not the user's:
		// one opponent seated alone resets, while two opponents with no user seat only clear
		// pendingPairs.
		if (this.activity.seats.isEmpty() ||
				((this.activity.seats.size() < 2) &&
				(!this.activity.seats.containsKey(this.activity.app.getUserProfile().message)))) {
			RemiActivity.resetPendingHand(this.activity);
		} else if (!this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
			this.activity.pendingPairs.clear();
		}
	}
}
