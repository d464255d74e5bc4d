/*
 * Holds one chip bet for a chip controller: its type, amount, BetMoney and label, with getters for
 * the amount and the BetMoney.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.BetMoney;

public final class ChipBet {

	final GameChipControllerLieng controller;
	int type;
	long amount;
	BetMoney betMoney;
	String label;
	
	public ChipBet(final GameChipControllerLieng controller) {
		this.controller = controller;
		
	}
	
	public final long getAmount() {
		return amount;
	}
	
	public final BetMoney getBetMoney() {
		return betMoney;
	}
}
