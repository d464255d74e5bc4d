/*
 * Waits for the end of the bet animation, then posts a BetMoneyUpdateTask built from this listener
 * to the controller's handler.
 */
package com.ixnevan.customviews.base;

import android.view.animation.Animation;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;

/**
 * After a shown bet has faded out, posts the update that adds it to the seat's cash and removes
 * the bet view.
 */
final class BetMoneyAnimationListener implements Animation.AnimationListener {
	final GameResultAlertController controller;
	final SeatGeneral seat;
	final long bet;
	final BetMoney betView;

	BetMoneyAnimationListener(GameResultAlertController controller, SeatGeneral seat, long bet, BetMoney betView) {
		this.controller = controller;
		this.seat = seat;
		this.bet = bet;
		this.betView = betView;
	}

	@Override
	public final void onAnimationEnd(Animation a) {
		// Posting runs the update as a later message on the handler's thread, not inside the
		// animation callback, and the task receives seat, bet and betView through this listener.
		controller.handler.post(new BetMoneyUpdateTask(this));
	}

	@Override
	public final void onAnimationRepeat(Animation a) {}

	@Override
	public final void onAnimationStart(Animation a) {}
}
