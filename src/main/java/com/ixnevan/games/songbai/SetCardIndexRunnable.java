/*
 * Passes the stored index to the card controller's updateCount. ApplyResultRunnable makes the same
 * call with 0, and DrawCardRunnable with the packet's total.
 */
package com.ixnevan.games.songbai;

final class SetCardIndexRunnable implements Runnable {
	final RemiActivity activity;
	final int index;

	SetCardIndexRunnable(RemiActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.activity.cardController.updateCount(this.index);
	}
}
