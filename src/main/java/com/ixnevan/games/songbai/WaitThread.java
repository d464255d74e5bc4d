/*
 * Background thread that, while a response is in progress, shows the loading view and waits up to
 * 5000 ms on the activity's monitor. It then hides the loading view and posts DelayedCallTask to
 * forward its packet.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ObjectPacket;

final class WaitThread extends Thread {
	final PokerActivity activity;
	final ObjectPacket packet;
	
	WaitThread(PokerActivity activity, ObjectPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}
	
	@Override
	public final void run() {
		synchronized (activity) {
			if (activity.responseInProgress) {
				// Display loading message
				activity.setLoadingVisible(true);
				try {
					// wait releases the activity's monitor, so another thread that notifies on the
					// activity can end the wait early.
					activity.wait(5000);
				} catch (InterruptedException e) {
				}
			}
		}
		// Hide loading message
		activity.setLoadingVisible(false);
		
		activity.uiHandler.post(new DelayedCallTask(this));
	}
}
