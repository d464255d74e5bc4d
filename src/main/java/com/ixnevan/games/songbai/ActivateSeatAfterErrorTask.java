package com.ixnevan.games.songbai;

/**
 * Updates the action controls state after an error response
 */
final class ActivateSeatAfterErrorTask implements Runnable {
	final ResultListener listener;

	ActivateSeatAfterErrorTask(final ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Posted from ResultListener.onTimeout, only when the local player is current or next.
		listener.host.activity.actionControls.applyState(11);
	}
}
