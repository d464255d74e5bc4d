/*
 * After a cut, sets the remaining-card count to the cut position and shows a localized message
 * with that position. It then collects the cards into the second card box with no completion
 * callback.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;

final class ShowCutCardMessageRunnable implements Runnable {
	final BaccaratActivity activity;

	final int position;

	ShowCutCardMessageRunnable(BaccaratActivity activity1, int position) {
		this.activity = activity1;
		this.position = position;
	}

	@Override
	public void run() {
		BaccaratActivity.applyRemainCards(activity, position);
		// The position is the only argument to the format string, so the resource needs exactly
		// one placeholder for it.
		activity.showMessage(String.format(activity.getResources().getString(R.string.gamemessage_longho_bai_duoc_cat),
				position));

		((GameCardControllerBaccarat) activity.cardController).collectCards((View) activity.boxCard2View,
				(ActionCallback) null);
	}

}
