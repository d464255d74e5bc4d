package com.ixnevan.games.songbai;

/**
 * Updates the action controls state after a successful response
 */
final class ActivateSeatAfterPostTask implements Runnable {
	final ResultListener listener;


	ActivateSeatAfterPostTask(final ResultListener listener) {		
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Posted by ResultListener.onResult to run on the UI handler.
		listener.host.activity.actionControls.applyState(11);
	}
}
