/*
 * Shows a localized dealer message with the given points filled into the string resource as its
 * only format argument.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;

final class ShowDealerPointsRunnable implements Runnable {
	final BaccaratActivity activity;

	final int points;

	ShowDealerPointsRunnable(BaccaratActivity activity1, int points) {
		this.activity = activity1;
		this.points = points;
	}

	@Override
	public void run() {
		activity.showMessage(String.format(
				activity.getResources().getString(R.string.gamemessage_longho_dealer_bo_bai), points));
	}

}
