/*
 * Clicking a marked CardView passes its card to the owner ArrayCard's select callback, and
 * unmarked cards ignore the click.
 */
package com.ixnevan.customviews.game;

import android.view.View;

final class CardSelectClickListener implements View.OnClickListener{
	final ArrayCard owner;
	final CardView cardView;
	CardSelectClickListener(ArrayCard owner, CardView view) {
		super();
		this.owner = owner;
		cardView = view;
	}

	public final void onClick(View v) {
		if (cardView.isMarked()){
			owner.listener.select(cardView.getCard());
		}
	}
}
