/*
 * Removes every view from the main activity's result layout.
 */
package com.ixnevan.games.lottery;

final class LotteryMainResultsResetter implements Runnable {
	final LotteryMainActivity activity;
	
	LotteryMainResultsResetter(final LotteryMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.resultLayout.removeAllViews();
	}
}
