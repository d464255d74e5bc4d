/*
 * Reveals the player's baccarat point on the card controller, using a 1000 ms argument and
 * reaching the activity through the listener and the deal task that created it.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

final class BaccaratBankerPointTask implements Runnable {
	final PlayerDealDoneListener listener;

	BaccaratBankerPointTask(PlayerDealDoneListener listener) {
		this.listener = listener;
	}

	/**
	 * The point is playerScore modulo 10; for example, cards 7 and 8 give 15, which shows as 5.
	 */
	@Override
	public final void run() {
		((GameCardControllerBaccarat) listener.task.activity.cardController).revealCardResult(true,
				String.format(listener.task.activity.getString(R.string.baccarat_point),
						Integer.valueOf(listener.task.activity.playerScore % 10)), listener.task.activity.isActive, 1000);
	}
}
