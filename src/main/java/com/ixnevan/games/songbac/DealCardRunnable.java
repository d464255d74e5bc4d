/*
 * Runs on the UI thread to deal the card given at construction into the activity's first card box
 * through the baccarat card controller. It hides the cut-card view first.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;

final class DealCardRunnable implements Runnable {
	final BaccaratActivity activity;

	final Card card;

	DealCardRunnable(BaccaratActivity activity1, final Card card1) {
		this.activity = activity1;
		this.card = card1;
	}

	@Override
	public final void run() {
		this.activity.catBaiView.setVisibility(View.GONE);
		((GameCardControllerBaccarat) this.activity.cardController).dealCard(this.card, this.activity.boxCard1View,
				6, true, null, true);
	}
}
