/*
 * Posted by WaitThread once its wait ends; it forwards that thread's activity and packet to
 * PokerActivity.callSuperGameResult and logs any exception.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.Logger;

final class DelayedCallTask implements Runnable {
	final WaitThread task;
	
	DelayedCallTask(WaitThread task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		try {
			PokerActivity.callSuperGameResult(task.activity, task.packet);
		} catch (Exception e) {
			Logger.logError("LiengActivity", e.getMessage(), e);
		}
	}
}
