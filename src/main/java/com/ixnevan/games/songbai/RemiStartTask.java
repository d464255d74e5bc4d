/*
 * Calls refreshSeats on its RemiActivity, so a seat refresh can be posted as a Runnable.
 */
package com.ixnevan.games.songbai;

final class RemiStartTask implements Runnable {
	final RemiActivity activity;
	
	RemiStartTask(RemiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshSeats();
	}
}
