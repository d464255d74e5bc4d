/*
 * Runnable wrapper that calls startDealing on the stored BaiToActivity each time it runs.
 */
package com.ixnevan.games.songbai;

final class BaiToRefreshTask implements Runnable{
	final BaiToActivity activity;

	BaiToRefreshTask(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startDealing();
	}

}
