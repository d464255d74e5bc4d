/*
 * Runnable that sends a card from the local player's seat to that same seat through the card
 * controller. It then either applies control state 12 or, when not immediate, advances the timer
 * tick. Nothing runs when the local player has no seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardMoveTask implements Runnable
{
	final PhomActivity activity;
	final Card card;
	final boolean immediate;
	
	CardMoveTask(final PhomActivity activity, final Card card, final boolean immediate) {
		this.activity = activity;
		this.card = card;
		this.immediate = immediate;
	}
	
	@Override
	public final void run() {
		final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
		if (playerSeat != null) {
			try {
				// Source and target are the same seat. A controller GameException is dropped, and
				// the follow-up below still runs.
				this.activity.cardController.dealCardDefault(playerSeat, playerSeat, this.card, new CardMoveCallback(this, playerSeat));
			}
			catch (GameException ex) {}
			// immediate picks the path: true sets controls to 12 straight away, false runs
			// onTimerTick instead.
			if (this.immediate) {
				this.activity.actionControls.applyState(12);
			}
			else {
				try {
					this.activity.onTimerTick();
				}
				catch (GameException ex2) {
					ex2.printStackTrace();
				}
			}
		}
	}
}
