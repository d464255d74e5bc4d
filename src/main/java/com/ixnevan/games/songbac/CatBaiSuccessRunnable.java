/*
 * Posted after a successful CatBai reply; it disables the dealer control on the UI handler.
 */
package com.ixnevan.games.songbac;

final class CatBaiSuccessRunnable implements Runnable {
	final CatBaiResponseListener parent;

	CatBaiSuccessRunnable(CatBaiResponseListener parent1) {
		this.parent = parent1;
	}

	@Override
	public final void run() {
        parent.activity.actionControls.setDealerEnabled(false);
	}
}
