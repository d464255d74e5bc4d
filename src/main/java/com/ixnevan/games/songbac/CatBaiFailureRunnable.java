/*
 * Run on the UI handler when the CatBai request times out: shows the timeout text and disables the
 * dealer control, like the error path.
 */
package com.ixnevan.games.songbac;

final class CatBaiFailureRunnable implements Runnable {
	final CatBaiResponseListener parent;

	final String message;

	CatBaiFailureRunnable(CatBaiResponseListener parent1, final String message) {
		this.parent = parent1;
		this.message = message;
	}

	@Override
	public final void run() {
		this.parent.activity.showMessage(message);
		this.parent.activity.actionControls.setDealerEnabled(false);
	}
}
