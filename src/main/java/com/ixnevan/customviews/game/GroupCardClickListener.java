/*
 * Click handler for a card in GameCardShowGroup2. Tapping a card that has not been flipped flips
 * it and calls the group's SeatShowCallback.onShow if a callback is set, and taps on flipped cards
 * do nothing.
 */
package com.ixnevan.customviews.game;

import android.view.View;

import com.ixnevan.object.Card;

final class GroupCardClickListener implements View.OnClickListener {

	final GameCardShowGroup2 group;
	final CardView cardView;
	final Card card;
		GroupCardClickListener(GameCardShowGroup2 group, CardView view, Card card) {
			super();
			this.group = group;
			cardView = view;
			this.card = card;
		}
	
	public final void onClick(View v) {
		if (cardView.isFlipped()){
			
		}else{
			cardView.flipCard();
			if (group.listener!=null) group.listener.onShow();
		}
	}
}
