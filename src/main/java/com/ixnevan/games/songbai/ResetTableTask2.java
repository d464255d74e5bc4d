/*
 * Runnable that resets the activity's meld panel through the static resetMeldPanel helper.
 */
package com.ixnevan.games.songbai;

final class ResetTableTask2 implements Runnable {
	final RemiStandardActivity activity;

	ResetTableTask2(RemiStandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RemiStandardActivity.resetMeldPanel(this.activity);
	}
}
