/*
 * Completion callback for the card animation started by CardDealTask2. It adds the dealt card to
 * the local player's seat, wakes one thread waiting on the activity's pause lock, and then applies
 * control state 11.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class CardDealCallback2 implements MessageCallback
{
	final CardDealTask2 parentTask;
	
	CardDealCallback2(final CardDealTask2 parent) {
		this.parentTask = parent;
	}
	
	@Override
	public final void onMessage(final String s) {
		try {
			final PlayerSeat playerSeat = (PlayerSeat) this.parentTask.activity.seats.get(this.parentTask.activity.app.getUserProfile().message);
			// With no seat for the local player the card is skipped, but the notify below still
			// runs, so a waiting thread is released.
			if (playerSeat != null) {
				playerSeat.addCard(this.parentTask.card, -1);
				playerSeat.clearCardArray();
			}
			synchronized (this.parentTask.activity.pauseLock) {
				this.parentTask.activity.pauseLock.notify();
			}
			this.parentTask.activity.actionControls.applyState(11);
		}
		catch (GameException ex) {}
	}
}
