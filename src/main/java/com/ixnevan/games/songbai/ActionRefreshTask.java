/*
 * Posted to the UI thread after a start timeout; it puts the action controls into mode 2.
 */
package com.ixnevan.games.songbai;

final class ActionRefreshTask implements Runnable {
	final GameSocketListener parent;

	ActionRefreshTask(GameSocketListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.actionControls.applyState(2);
	}
}
