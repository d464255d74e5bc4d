/*
 * Animation listener that, once a card animation ends, hands the animated view to the card
 * controller and then forwards the seat player's message to an optional callback.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class CardAnimationEndListener implements Animation.AnimationListener {
	final GameCardController controller;
	final View view;
	final SeatGeneral general;
	final MessageCallback listener;

	CardAnimationEndListener(GameCardController controller,
			View view, SeatGeneral general, MessageCallback listener) {
		super();
		this.controller = controller;
		this.view = view;
		this.general = general;
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A GameException from posting the card is only logged, so the message callback below
		// still runs.
		try {
			controller.postCardView(view);
		} catch (GameException ex) {
			Logger.logError(getClass().getName(), "Error:"
					+ ex.getMessage(), ex);
		}
		// The callback is optional; when it is null, no message is forwarded.
		if (listener != null) {
			listener
					.onMessage(general.playerInfo.message);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
