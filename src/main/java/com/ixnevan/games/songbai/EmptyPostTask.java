/*
 * Runnable with an empty run method, posted by ForwardMessageListener after a timeout.
 */
package com.ixnevan.games.songbai;

final class EmptyPostTask implements Runnable {
	final ForwardMessageListener host;

	EmptyPostTask(final ForwardMessageListener listener) {
		this.host = listener;
	}

	@Override
	public final void run() {
		// Empty task
	}
}
