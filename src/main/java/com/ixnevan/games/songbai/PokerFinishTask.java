/*
 * Posted by PokerSeatCallback.onShow. It updates table info from packet index 4, runs onTimerTick,
 * then wakes one thread waiting on waitLock. An exception in either call skips the notify.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

import org.json.JSONException;

final class PokerFinishTask implements Runnable {
	final PokerSeatCallback task;
	
	PokerFinishTask(PokerSeatCallback task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			task.activity.updateTableInfo(task.packet.getString(4));
			task.activity.onTimerTick();
			synchronized (task.activity.waitLock) {
				task.activity.waitLock.notify();
			}
		} catch (GameException ee) {

		} catch (JSONException e) {

		}
	}
}
