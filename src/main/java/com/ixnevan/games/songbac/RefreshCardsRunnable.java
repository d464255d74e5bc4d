/*
 * Sets the remaining-card count from three server values, then animates cards flying from the
 * first card box to the second.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.object.Card;

final class RefreshCardsRunnable implements Runnable {
	final BaccaratActivity activity;

	final int cardPoint1;

	final int cardPoint2;

	final int cardPoint3;

	RefreshCardsRunnable(BaccaratActivity activity1, int point1, int point2, int point3) {
		this.activity = activity1;
		this.cardPoint1 = point1;
		this.cardPoint2 = point2;
		this.cardPoint3 = point3;
	}

	@Override
	public void run() {
		// The remaining count is point1 + point2 - 1 - point3; for example, 10, 5 and 3 give 11.
		BaccaratActivity.applyRemainCards(activity, cardPoint1 + cardPoint2 - 1 - cardPoint3);
		GameCardControllerBaccarat cardController = (GameCardControllerBaccarat) activity.cardController;
		new Card();
		cardController.flyCardToView(activity.boxCard1View, activity.boxCard2View);
	}

}
