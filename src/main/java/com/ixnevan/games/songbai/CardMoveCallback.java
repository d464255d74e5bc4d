/*
 * Callback for a card moved by CardMoveTask. It posts a SentToSeatTask carrying the received
 * message, then wakes one waiter on the activity's pause lock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class CardMoveCallback implements MessageCallback
{
	final CardMoveTask parent;
	final PlayerSeat seat;
	
	CardMoveCallback(final CardMoveTask parent, final PlayerSeat seat) {
		this.parent = parent;
		this.seat = seat;
	}
	
	@Override
	public final void onMessage(final String s) {
		// Posting moves the seat change onto the handler's thread; the notify below does not wait
		// for that task to run.
		this.parent.activity.uiHandler.post(new SentToSeatTask(this, s));
		synchronized (this.parent.activity.pauseLock) {
			this.parent.activity.pauseLock.notify();
		}
	}
}
