/*
 * Animation listener for a card that flies between phom seats. Unlike PlayClickListener it carries
 * only one card and no hidden flag, and it lands that card through PlayClickListener.landCard when
 * the flight ends.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * When a card sent from one seat to another lands, it is added to the target row and the callback gets the receiver's name, as sendCard does without animation.
 */
final class StartClickListener implements Animation.AnimationListener {
	final GameCardControllerPhom controller;
	final CardView cardView;
	final PhomSeat to;
	final Card card;
	final int row;
	final MessageCallback callback;

	StartClickListener(GameCardControllerPhom controller, CardView cardView, PhomSeat to, Card card, int row,
			MessageCallback callback) {
		this.controller = controller;
		this.cardView = cardView;
		this.to = to;
		this.card = card;
		this.row = row;
		this.callback = callback;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Using landCard keeps the same order: the view is removed, the card is added (a failure
		// is only logged), and then the callback is told.
		PlayClickListener.landCard(controller, cardView, to, card, row, callback);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
