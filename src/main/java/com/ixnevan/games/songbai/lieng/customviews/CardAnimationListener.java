/*
 * Follows one card's animation: a card sound plays when it starts, and when it ends the seat's
 * player message goes to the optional callback before the controller posts the card view.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class CardAnimationListener implements Animation.AnimationListener {
	final SeatGeneral seat;
	final GameCardControllerLieng controller;
	final MessageCallback seatCallback;
	final View view;
	
	CardAnimationListener(final GameCardControllerLieng controller, 
				final MessageCallback callback, final SeatGeneral seat,
						final View view) {
		this.controller = controller;
		this.seatCallback = callback;
		this.seat = seat;
		this.view = view;
	}
	
	public final void onAnimationEnd(Animation animation) {
		// The callback is optional; without one no message is delivered, but the card is still
		// posted.
		if (seatCallback != null) {
			seatCallback.onMessage(seat.playerInfo.message);
		}
		try {
			controller.postCardView(view);
		} catch (GameException e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		controller.playCardSound();
	}
}
