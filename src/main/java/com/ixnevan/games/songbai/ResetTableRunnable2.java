/*
 * Runs the activity's resetPendingHand, so a pending-hand reset can be posted as a Runnable.
 */
package com.ixnevan.games.songbai;

final class ResetTableRunnable2 implements Runnable {
	final RemiActivity activity;

	ResetTableRunnable2(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		RemiActivity.resetPendingHand(activity);
	}
}
