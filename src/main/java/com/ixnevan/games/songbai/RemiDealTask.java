/*
 * Sends one card to the center through a RemiActivity's card controller, passing null for both
 * other arguments, and prints the stack trace of any GameException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class RemiDealTask implements Runnable {
	final RemiActivity activity;
	final Card card;
	
	RemiDealTask(RemiActivity activity, Card card) {
		this.activity = activity;
		this.card = card;
	}

	@Override
	public final void run() {
		try {
			activity.getWindowManager();
			activity.cardController.sendCardsToCenter(
					null, card, 
					null);
		} catch (GameException ge) {
			ge.printStackTrace();
		}
	}
}
