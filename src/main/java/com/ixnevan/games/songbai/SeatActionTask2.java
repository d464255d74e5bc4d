/*
 * Posted by PostNotifyCallback after a deal. When the reported id is the local user's, it clears
 * the dealing task's PlayerSeat card array and removes the task's card, ignoring any
 * GameException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class SeatActionTask2 implements Runnable {
	final PostNotifyCallback callback;
	final String id;
	
	SeatActionTask2(PostNotifyCallback callback, String id) {
		this.callback = callback;
		this.id = id;
	}

	@Override
	public final void run() {
		// Refresh View
		if (id.equals(callback.task.activity.app.getUserProfile().message)) {
			try {
				((PlayerSeat) callback.task.seat)
				.clearCardArray();
				callback.task.seat.removeCardAt(
						callback.task.card, -1);
			} catch (GameException ge) {}
		}
	}
}
