/*
 * Animation listener set on a card view that flies between phom seats. When the flight ends it
 * calls landCard, which StartClickListener uses as well, so both paths remove the view, add the
 * card and notify the callback in the same order.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

/**
 * When a card sent between seats lands, the target row gets it (the blank card when it is hidden) and the callback gets the receiver's name, as sendCardInternal does without animation.
 */
final class PlayClickListener implements Animation.AnimationListener {
	final GameCardControllerPhom controller;
	final CardView cardView;
	final PhomSeat to;
	/**
	 * When true, hiddenCard is the card that lands instead of card.
	 */
	final boolean hidden;
	final Card hiddenCard;
	final Card card;
	final int row;
	final MessageCallback callback;

	PlayClickListener(GameCardControllerPhom controller, CardView cardView, PhomSeat to, boolean hidden, Card hiddenCard, Card card, int row,
			MessageCallback callback) {
		this.controller = controller;
		this.cardView = cardView;
		this.to = to;
		this.hidden = hidden;
		this.hiddenCard = hiddenCard;
		this.card = card;
		this.row = row;
		this.callback = callback;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		landCard(controller, cardView, to, hidden ? hiddenCard : card, row, callback);
	}

	/**
	 * Removes the flying card view, adds the card to the target row and tells the callback the
	 * receiver's name (StartClickListener lands its card the same way).
	 */
	static void landCard(GameCardControllerPhom controller, CardView cardView, PhomSeat to, Card card, int row,
			MessageCallback callback) {
		// The flying view is removed before addCard runs, so it leaves the layout even when adding
		// the card fails.
		controller.gameCardLayout.removeView(cardView);
		try {
			// A GameException from addCard is logged and swallowed. The callback below still runs,
			// so the caller is notified even when the row rejected the card.
			to.addCard(card, row);
		} catch (GameException e) {
			Logger.logError("GameCardControllerPhom", "Error@sendCard:" + e.getMessage(), e);
		}
		// With a null callback the card still lands, just without the notice.
		if (callback != null) {
			callback.onMessage(to.playerInfo.message);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
