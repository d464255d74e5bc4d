/*
 * Carries a timeout message from ThreadedMessageListener and shows it through that listener's
 * activity when run on the UI thread.
 */
package com.ixnevan.games.songbac;

final class PostMessageRunnable implements Runnable {
	final ThreadedMessageListener listener;

	final String message;

	PostMessageRunnable(final ThreadedMessageListener threadedMessageListener, final String message1) {
		this.listener = threadedMessageListener;
		this.message = message1;
	}

	@Override
	public final void run() {
		this.listener.activity.showMessage(this.message);
	}
}
