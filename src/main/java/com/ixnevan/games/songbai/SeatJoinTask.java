/*
 * Handles a player joining a seat by marking that seat selected. If the joiner is the local user,
 * it resets their board when no game is playing and shows the lock button. It then resets the meld
 * panel when there are no seats, or fewer than two with none for the local user. Otherwise it
 * clears pending pairs whenever the local user is not seated.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

/**
 * Task to handle seat joining event
 */
final class SeatJoinTask implements Runnable {
	final String seatId;
	final RemiStandardActivity activity;


	SeatJoinTask(final RemiStandardActivity activity, final String player) {		
		this.activity = activity;
		this.seatId = player;
	}

	@Override
	public final void run() {
		// A missing seat for the joiner skips the selection only; the rest of the method still
		// runs.
		final PhomSeat s = (PhomSeat) activity.seats.get(seatId);
		if (s != null)
			s.setSelectedState(true);
		if (seatId.equals(activity.app
				.getUserProfile().message)) {
			if (!activity.isPlaying) {
				RemiStandardActivity.resetMeldPanel(this.activity);
				try {
					if (false) {
						throw (GameException) null;
					}
					((PlayerSeat) activity.seats.get(seatId))
							.onStateChanged(activity.isPlaying,
									true);
					((PlayerSeat) activity.seats.get(seatId))
							.reset();
				} catch (final GameException e) {
					/* Ignore */
				}
				// State 13 is applied only on this path, when the local user joins while no game
				// is playing.
				activity.actionControls.applyState(13);
			}
			// 0 is View.VISIBLE, so the lock button is shown for the local user whether or not a
			// game is playing.
			activity.lockButton.setVisibility(0);
			// A dialogState of 0 selects the unlock icon; any other value selects the lock icon.
			activity.lockButton
					.setImageResource((activity.dialogState == 0) ? R.drawable.gameiconunlock
							: R.drawable.gameiconlock);
		}
		if (activity.seats.isEmpty()
				|| (activity.seats.size() < 2 && !activity.seats
						.containsKey(activity.app.getUserProfile().message))) {
			RemiStandardActivity.resetMeldPanel(this.activity);
		} else {
			if (!activity.seats.containsKey(activity.app.getUserProfile().message))
				activity.pendingPairs.clear();
		}

	}

}
