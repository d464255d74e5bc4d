/*
 * UI-thread step for CardMoveCallback. When the message equals the local player's id, the moved
 * card is removed from the callback's seat at position -1; for any other message nothing changes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SentToSeatTask implements Runnable
{
	final CardMoveCallback callback;
	final String message;
	
	SentToSeatTask(final CardMoveCallback callback, final String message) {
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public final void run() {
		if (this.message.equals(this.callback.parent.activity.app.getUserProfile().message)) {
			try {
				this.callback.seat.removeCardAt(this.callback.parent.card, -1);
			}
			catch (GameException ex) {
				// A GameException is logged here rather than rethrown.
				Logger.logError("PhomActivity", "Error@onSentToASeat:" + ex.getMessage(), ex);
			}
		}
	}
}
