/*
 * Runnable that credits a seat with its bet amount and then removes the bet view, reading the
 * seat, bet, view and controller from its owning animation listener.
 */
package com.ixnevan.customviews.base;

final class BetMoneyUpdateTask implements Runnable{
	final BetMoneyAnimationListener owner;
	
	BetMoneyUpdateTask(BetMoneyAnimationListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		long newCash = owner.seat.getCashValue() + owner.bet;
		owner.seat.setCash(newCash);
		owner.controller.removeView(owner.betView);
	}
}
