/*
 * Reveals the banker's baccarat point on the card controller, using a 1600 ms argument and
 * reaching the activity through a BankerDealDoneListener and its deal task.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

final class BaccaratPointTask implements Runnable {
	final BankerDealDoneListener listener;

	BaccaratPointTask(BankerDealDoneListener listener) {
		this.listener = listener;
	}

	/**
	 * The point is bankerScore modulo 10; for example, a banker score of 23 shows as 3.
	 */
	@Override
	public final void run() {
		((GameCardControllerBaccarat) listener.task.activity.cardController).revealCardResult(false,
				String.format(listener.task.activity.getString(R.string.baccarat_point),
						Integer.valueOf(listener.task.activity.bankerScore % 10)), listener.task.activity.isActive, 1600);
	}
}
